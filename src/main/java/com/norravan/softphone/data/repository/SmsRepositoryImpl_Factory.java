/*
 * Builds SmsRepositoryImpl objects for Dagger from a VPBXApi provider and an SmsApi provider.
 * create, the constructor and newInstance all take VPBXApi first and SmsApi second, and get
 * resolves both on every call.
 */
package com.norravan.softphone.data.repository;

import com.norravan.softphone.data.network.smsApi.SmsApi;
import com.norravan.softphone.data.network.vpbxApi.VPBXApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsRepositoryImpl_Factory implements Factory<SmsRepositoryImpl> {
    /**
     * Declared before the VPBXApi field, although the constructor receives it second.
     */
    private final Provider<SmsApi> smsApiProvider;
    private final Provider<VPBXApi> vpbxApiProvider;

    public SmsRepositoryImpl_Factory(Provider<VPBXApi> provider, Provider<SmsApi> provider2) {
        this.vpbxApiProvider = provider;
        this.smsApiProvider = provider2;
    }

    @Override
    public SmsRepositoryImpl get() {
        // VPBXApi is resolved before SmsApi, matching the repository constructor's parameter
        // order.
        return newInstance(this.vpbxApiProvider.get(), this.smsApiProvider.get());
    }

    public static SmsRepositoryImpl_Factory create(Provider<VPBXApi> provider, Provider<SmsApi> provider2) {
        return new SmsRepositoryImpl_Factory(provider, provider2);
    }

    public static SmsRepositoryImpl newInstance(VPBXApi vPBXApi, SmsApi smsApi) {
        return new SmsRepositoryImpl(vPBXApi, smsApi);
    }
}

/*
 * Builds SipRepositoryImpl objects for Dagger from four providers: ApiMobile, VPBXApi,
 * SipDataStore and SipCoreManager. create and the constructor accept them in that order, get
 * resolves all four on each call, and newInstance forwards them positionally to the repository
 * constructor.
 */
package com.norravan.softphone.data.repository;

import com.norravan.softphone.data.local.dataStore.sipDataStore.SipDataStore;
import com.norravan.softphone.data.network.apiMobile.ApiMobile;
import com.norravan.softphone.data.network.vpbxApi.VPBXApi;
import com.norravan.softphone.data.services.sip.SipCoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Field declaration order differs from the constructor order; the mapping that matters is fixed by
 * the constructor and get.
 */
public final class SipRepositoryImpl_Factory implements Factory<SipRepositoryImpl> {
    private final Provider<ApiMobile> apiMobileProvider;
    private final Provider<SipCoreManager> sipCoreManagerProvider;
    private final Provider<SipDataStore> sipDataStoreProvider;
    private final Provider<VPBXApi> vpbxApiProvider;

    /**
     * provider feeds ApiMobile, provider2 feeds VPBXApi, provider3 feeds SipDataStore, and
     * provider4 feeds SipCoreManager.
     */
    public SipRepositoryImpl_Factory(Provider<ApiMobile> provider, Provider<VPBXApi> provider2, Provider<SipDataStore> provider3, Provider<SipCoreManager> provider4) {
        this.apiMobileProvider = provider;
        this.vpbxApiProvider = provider2;
        this.sipDataStoreProvider = provider3;
        this.sipCoreManagerProvider = provider4;
    }

    @Override
    public SipRepositoryImpl get() {
        // The lookups happen left to right, ApiMobile through SipCoreManager, and the values
        // arrive in the parameter order newInstance declares.
        return newInstance(this.apiMobileProvider.get(), this.vpbxApiProvider.get(), this.sipDataStoreProvider.get(), this.sipCoreManagerProvider.get());
    }

    public static SipRepositoryImpl_Factory create(Provider<ApiMobile> provider, Provider<VPBXApi> provider2, Provider<SipDataStore> provider3, Provider<SipCoreManager> provider4) {
        return new SipRepositoryImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static SipRepositoryImpl newInstance(ApiMobile apiMobile, VPBXApi vPBXApi, SipDataStore sipDataStore, SipCoreManager sipCoreManager) {
        return new SipRepositoryImpl(apiMobile, vPBXApi, sipDataStore, sipCoreManager);
    }
}

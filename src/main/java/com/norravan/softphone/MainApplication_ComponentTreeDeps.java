/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.norravan.softphone;

public final class MainApplication_ComponentTreeDeps {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.selmetix.pos;

public final class PosApp_ComponentTreeDeps {
}

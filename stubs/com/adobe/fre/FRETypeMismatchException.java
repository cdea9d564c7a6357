// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), the host program that
// loads these extensions and that no package registry serves. Only the members the project calls.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
	public FRETypeMismatchException(String message) {
		super(message);
	}
}

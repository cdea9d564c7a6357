// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), the host program that
// loads these extensions and that no package registry serves. Only the members the project calls.
package com.adobe.fre;

public class FREArray extends FREObject {
	private final FREObject[] elements;

	private FREArray(FREObject[] elements) {
		super(elements);
		this.elements = elements;
	}

	/** Called by the host: an ActionScript Array of these elements. */
	public static FREArray newArray(FREObject... elements) {
		// The AIR API's newArray takes an element count, not the elements themselves.
		return new FREArray(elements);
	}

	public long getLength() {
		return elements.length;
	}

	public FREObject getObjectAt(long index) {
		return elements[(int) index];
	}
}

// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), the host program that
// loads these extensions and that no package registry serves. Only the members the project calls.
// A getter of the wrong type throws, as AIR's type mismatch does.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	/**
	 * AIR's newObject also throws FREWrongThreadException off the runtime's thread; this stub
	 * never does.
	 */
	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException {
		return as(String.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException {
		return as(Boolean.class);
	}

	public double getAsDouble() throws FRETypeMismatchException {
		return as(Double.class);
	}

	private <T> T as(Class<T> type) throws FRETypeMismatchException {
		if (!type.isInstance(value)) throw new FRETypeMismatchException("Not a " + type.getSimpleName() + ": " + value);
		return type.cast(value);
	}
}

/*
 * Checks that GetVersionCode.main writes exactly the expected version string followed by one
 * platform line separator to standard out, and nothing else.
 */
package com.lansalio.goldenacres;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersionStringAlone() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on so that println output reaches the buffer at once. The finally block
		// restores System.out even if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		assertEquals("1.0.5" + System.lineSeparator(), out.toString());
	}
}

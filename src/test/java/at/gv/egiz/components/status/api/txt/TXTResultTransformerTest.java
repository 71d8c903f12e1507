/*
 * Checks the text written by TXTResultTransformer for one result and for arrays, and that
 * writeResult returns the number of bytes written, which differs from the number of characters
 * once a character outside ASCII appears.
 */
package at.gv.egiz.components.status.api.txt;

import static org.junit.Assert.assertEquals;

import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.TestStatus;
import at.gv.egiz.components.status.api.impl.BaseResult;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Writing results as text.
 */
public class TXTResultTransformerTest {

	private TXTResultTransformer transformer = new TXTResultTransformer();

	/**
	 * Sets a fixed execution time so the expected text does not depend on the clock.
	 */
	private static BaseResult result(String name, TestStatus status, String message, long time) {
		BaseResult result = new BaseResult(name, status, message);
		result.setExecutionTime(time);
		return result;
	}

	@Test
	public void writesOneResultWithDetails() throws Exception {
		BaseResult result = result("disk", TestStatus.OK, "fine", 1000);
		result.setDetails(42);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String expected = "TEST: disk;STATUS: OK;EXECTIME: 1000;MESSAGE: fine;DETAIL: 42;";
		// The text is all ASCII, so its length in characters equals the returned byte count.
		assertEquals(expected.length(), transformer.writeResult(out, result));
		assertEquals(expected, out.toString("UTF-8"));
	}

	@Test
	public void writesArraysCountingBytes() throws Exception {
		ITestResult[] results = new ITestResult[] {
				result("a", TestStatus.OK, "fine", 1), result("b", TestStatus.FAILED, "Prüfung", 2) };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String expected = "[ TEST: a;STATUS: OK;EXECTIME: 1;MESSAGE: fine;; "
				+ "TEST: b;STATUS: FAILED;EXECTIME: 2;MESSAGE: Prüfung; ]";
		// "Prüfung" takes one more byte in UTF-8 than its character count, since "ü" needs two
		// bytes; with no details set, neither result has a DETAIL part.
		assertEquals(expected.length() + 1, transformer.writeResult(out, results));
		assertEquals(expected, out.toString("UTF-8"));

		out = new ByteArrayOutputStream();
		// An empty array still writes the brackets and spaces, "[  ]", which is 4 bytes.
		assertEquals(4, transformer.writeResult(out, new ITestResult[0]));
		assertEquals("[  ]", out.toString("UTF-8"));
	}

}

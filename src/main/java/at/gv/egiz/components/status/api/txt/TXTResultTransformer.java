/*
 * Renders status-test results as UTF-8 plain text, writes the bytes to a stream and returns how
 * many bytes were written. A single result becomes semicolon-terminated "KEY: value" fields. An
 * array is wrapped in "[ " and " ]" with "; " between entries, and each entry goes through the
 * single-result method so the byte counts add up.
 */
package at.gv.egiz.components.status.api.txt;

import at.gv.egiz.components.status.api.IResultTransformer;
import at.gv.egiz.components.status.api.ITestResult;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Result transformer that generates plain text.
 */
public class TXTResultTransformer implements IResultTransformer {

	public static final String NAME = "TXT";
	public static final String MIMETYPE = "text/plain";
	public static final String ENCODING = "UTF-8";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public String getMimeType() {
		return MIMETYPE;
	}

	@Override
	public String getEncoding() {
		return ENCODING;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int writeResult(OutputStream os, ITestResult testResult) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("TEST: ");
		sb.append(testResult.getTestName());
		sb.append(";");
		sb.append("STATUS: ");
		sb.append(testResult.getStatus().name());
		sb.append(";");
		sb.append("EXECTIME: ");
		sb.append(testResult.getExecutionTime());
		sb.append(";");
		sb.append("MESSAGE: ");
		sb.append(testResult.getMessage());
		sb.append(";");
		// The DETAIL field appears only when details are non-null, while a null message is still
		// appended as the text "null".
		if (testResult.getDetails() != null) {
			sb.append("DETAIL: ");
			sb.append(String.valueOf(testResult.getDetails()));
			sb.append(";");
		}

		// The returned count is the encoded byte length, not the character count, so each
		// non-ASCII character counts as more than one byte.
		byte[] data = sb.toString().getBytes(Charset.forName(ENCODING));
		os.write(data);
		return data.length;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int writeResult(OutputStream os, ITestResult[] testResult) throws IOException {
		int bytes = 0;

		String dataStart = "[ ";
		byte[] dataStartBytes = dataStart.getBytes(Charset.forName(ENCODING));
		os.write(dataStartBytes);
		bytes += dataStartBytes.length;
		
		String dataSeperator = "; ";
		byte[] dataSeperatorBytes = dataSeperator.getBytes(Charset.forName(ENCODING));
		// An empty array writes "[  ]" and returns 4, that is 2 bytes for the opening and 2 for
		// the closing.
		for (int i = 0; i < testResult.length; i++) {
			ITestResult result = testResult[i];
			bytes += writeResult(os, result);
			// The separator goes only between entries, so three results get two "; " separators
			// and none after the last.
			if (i+1 < testResult.length) {
				os.write(dataSeperatorBytes);
				bytes += dataSeperatorBytes.length;
			}
		}
		
		String dataEnd = " ]";
		byte[] dataEndBytes = dataEnd.getBytes(Charset.forName(ENCODING));
		bytes += dataEndBytes.length;
		os.write(dataEndBytes);
		
		return bytes;
	}
}

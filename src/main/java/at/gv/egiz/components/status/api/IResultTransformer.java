package at.gv.egiz.components.status.api;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Interface for defining a transformer for {@link ITestResult} instances
 *
 */
public interface IResultTransformer {

  /**
   * Returns the human readable name.
   * @return
   */
  public String getName();

  /**
   * Get the mime type returned by this data sink (the encoding, if present, is
   * contained in the string).
   *
   * @return The mime type of the data provided by this data sink.
   */
  public String getMimeType();

  /**
   * Get the encoding of the resulting data (or <code>null</code> if not
   * applicable).
   *
   *
   * @return The encoding string of the delivered data.
   */
  public String getEncoding();

  /**
   * Write test results to an output stream. Closes the output stream.
   *
   * @param stream The output stream.
   * @param results The results the write
   * @return The number of results written.
   * @throws IOException
   */
  public int writeResult(OutputStream stream, ITestResult[] results) throws IOException;

  /**
   * Write a single test results to an output stream. Closes the output stream.
   *
   * @param stream The output stream.
   * @param result The result the write
   * @return The number of results written.
   * @throws IOException
   */
  public int writeResult(OutputStream stream, ITestResult result) throws IOException;

}

package at.gv.egiz.components.status.api;

/**
 * A negative execution time means the timestamp is unset. BasicTestRunner then stamps the current
 * time before caching, so getCacheDelay counts from that moment.
 */
public interface ITestResult {

  /**
   * Name of the test
   * @return The test name
   */
  public String getTestName();

  /**
   * Test execution time as Unix timestamp
   * @return Time since 1970.01.01, 00:00:00 GMT in milliseconds
   */
  public long getExecutionTime();

  /**
   * Update execution timestamp.
   * @param timestamp
   */
  public void setExecutionTime(long timestamp);

  /**
   * Status of the call
   * @return The enumerated status
   */
  public TestStatus getStatus();

  /**
   * String representation of the test result
   * @return Test Result
   */
  public String getMessage();

  /**
   * Some details about the test
   * @return Test details
   */
  public Object getDetails();

}

package at.gv.egiz.components.status.api;

/**
 * A named check whose result a runner may reuse for getCacheDelay milliseconds after it was
 * executed.
 */
public interface ITest {

  /**
   * Name of test
   * @return Name
   */
  public String getName();

  /**
   * Number of milliseconds a result should be cached.
   * @return
   */
  public long getCacheDelay();

  /**
   * Run a test
   * @return Result of test
   */
  public ITestResult runTest();

}

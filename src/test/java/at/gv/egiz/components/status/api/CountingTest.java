package at.gv.egiz.components.status.api;

import at.gv.egiz.components.status.api.impl.BaseResult;

/**
 * The tests' own ITest: counts its runs and, if asked, stamps its result itself.
 */
public class CountingTest implements ITest {

  private String name;
  private long cacheDelay;
  private long stamp;
  /** How often runTest was called. */
  public int runs = 0;

  /**
   * @param name Test name
   * @param cacheDelay Milliseconds a result may be reused
   * @param stamp Execution time the result is stamped with, or -1 to leave it to the runner
   */
  public CountingTest(String name, long cacheDelay, long stamp) {
    this.name = name;
    this.cacheDelay = cacheDelay;
    this.stamp = stamp;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public long getCacheDelay() {
    return cacheDelay;
  }

  @Override
  public ITestResult runTest() {
    runs++;
    BaseResult result = new BaseResult(name, TestStatus.OK, "run " + runs);
    if (stamp >= 0) {
      result.setExecutionTime(stamp);
    }
    return result;
  }

}

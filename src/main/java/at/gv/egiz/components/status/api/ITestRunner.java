package at.gv.egiz.components.status.api;

/**
 * An ITestRunner instance is used to execute an set of ITest instances.
 *
 */
public interface ITestRunner {
  
  /**
   * Executes a set of tests. One ITestReports every ITest execution.
   *
   * @param tests The tests to run.
   * @param forceExecution Force a new execution of the tests bypassing any
   * result cache.
   * @return An array of test reports.
   */
  public ITestResult[] executeTests(ITest[] tests, boolean forceExecution);
  
  
  /**
   * Executes a single test.
   *
   * @param test The test to run.
   * @param forceExecution Force a new execution of the test bypassing any
   * result cache.
   * @return The test report.
   */
  public ITestResult executeTest(ITest test, boolean forceExecution);
  
  
}

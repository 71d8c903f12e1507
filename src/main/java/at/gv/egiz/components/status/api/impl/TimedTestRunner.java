/*
 * Decorates another ITestRunner by taking the wall-clock time before and after each delegated call
 * and logging the elapsed milliseconds at INFO level. Results and exceptions from the wrapped
 * runner pass through unchanged. TestFactory uses it to wrap its default BasicTestRunner.
 */
package at.gv.egiz.components.status.api.impl;

import at.gv.egiz.components.status.api.ITest;
import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.ITestRunner;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decorator for TestRunner instances that logs the test execution time on a
 * INFO level.
 *
 */
public class TimedTestRunner implements ITestRunner {
  
  public final static Logger logger = LoggerFactory.getLogger(TimedTestRunner.class);

  private ITestRunner runner;
  
  /**
   * The wrapped runner is set once here and used for every later call.
   */
  public TimedTestRunner(ITestRunner runner) {
    this.runner = runner;
  }
  
  @Override
  public ITestResult[] executeTests(ITest[] tests, boolean forceExecution) {
    long start = (new Date()).getTime();
    try {
     return runner.executeTests(tests, forceExecution);
    } finally {
      long end = (new Date()).getTime();
      logger.info("Execution of {} tests took {} ms", tests.length, (end - start));
    }
  }

  
  @Override
  public ITestResult executeTest(ITest test, boolean forceExecution) {
    long start = (new Date()).getTime();
    try {
      return runner.executeTest(test, forceExecution);
    } finally {
      long end = (new Date()).getTime();
      // The name is read after the run, so the logged duration does not include this call.
      logger.info("Execution of test {} took {} ms", test.getName(), (end - start));
    }
  }
  
}

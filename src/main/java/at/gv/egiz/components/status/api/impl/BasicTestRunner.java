/*
 * Runs tests and keeps the latest result for each test name in a map shared by all calls on this
 * instance. Both public methods go through execTest, which returns a cached result while it is
 * still fresh and otherwise runs the test and stores the new result.
 */
package at.gv.egiz.components.status.api.impl;

import at.gv.egiz.components.status.api.ITest;
import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.ITestRunner;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BasicTestRunner implements ITestRunner {
  
  private Map<String, ITestResult> resultCache = new HashMap<String, ITestResult>();
  
  private ITestResult execTest(ITest test, boolean forceExecution) {
    if (! forceExecution) {
      if (resultCache.containsKey(test.getName())) {
        ITestResult cachedResult = resultCache.get(test.getName());
        if (cachedResult!=null) {
          long now = (new Date()).getTime();
          // A result is reused only while execution time plus cache delay is strictly in the
          // future; for example, a time of 1000 with a delay of 5000 is reused up to now=5999 and
          // rerun from 6000 on.
          if ((cachedResult.getExecutionTime() + test.getCacheDelay()) > now) {
            return cachedResult;
          } else {
            resultCache.remove(test.getName());
          }
        }
      }
    } else {
      // Forcing execution drops the old entry, and the fresh result below replaces it.
      resultCache.remove(test.getName());
    }
    ITestResult newResult = test.runTest();
    // A test that leaves the time at a negative value gets the current time, so its cache age
    // counts from this moment.
    if (newResult.getExecutionTime() < 0) {
      newResult.setExecutionTime((new Date()).getTime());
    }
    // Entries are keyed by name only, so two different tests with the same name overwrite each
    // other's cached result.
    resultCache.put(test.getName(), newResult);
    return newResult;
  }

  @Override
  public ITestResult[] executeTests(ITest[] tests, boolean forceExecution) {
    ITestResult[] results = new ITestResult[tests.length];
    for (int i=0;i<tests.length;i++) {
      results[i] = this.execTest(tests[i], forceExecution);
    }
    return results;
  }

  @Override
  public ITestResult executeTest(ITest test, boolean forceExecution) {
    return this.execTest(test, forceExecution);
  }
  
}

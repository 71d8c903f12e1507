/*
 * Checks the runner's result cache, the execution time it stamps on results, and that executeTests
 * keeps the tests' order.
 */
package at.gv.egiz.components.status.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Running tests with the shared runner from TestFactory.getTestRunner(). Its cache is keyed by
 * test name, so every case uses names of its own.
 */
public class TestRunnerTest {

  private ITestRunner runner = TestFactory.getTestRunner();

  @Test
  public void reusesResultWithinCacheDelayUnlessForced() {
    // A cache delay of 60000 ms makes the second call reuse the first result, so runs stays 1
    // until the forced call raises it to 2.
    CountingTest test = new CountingTest("cached", 60000, -1);
    ITestResult first = runner.executeTest(test, false);
    assertSame(first, runner.executeTest(test, false));
    assertEquals(1, test.runs);
    assertNotSame(first, runner.executeTest(test, true));
    assertEquals(2, test.runs);

    // A cache delay of 0 allows no reuse, so both calls run the test.
    CountingTest uncached = new CountingTest("uncached", 0, -1);
    runner.executeTest(uncached, false);
    runner.executeTest(uncached, false);
    assertEquals(2, uncached.runs);
  }

  @Test
  public void stampsUnsetExecutionTimeOnly() {
    // Taken before the run, so the stamped time must lie between this value and the clock read
    // after it.
    long before = System.currentTimeMillis();
    long time = runner.executeTest(new CountingTest("unstamped", 0, -1), false).getExecutionTime();
    assertTrue(time >= before && time <= System.currentTimeMillis());
    // A time the test set itself, 1234, is expected to be kept rather than overwritten.
    assertEquals(1234, runner.executeTest(new CountingTest("stamped", 0, 1234), false).getExecutionTime());
  }

  @Test
  public void executeTestsReturnsOneResultPerTestInOrder() {
    ITestResult[] results = runner.executeTests(new ITest[] {
        new CountingTest("first", 0, -1), new CountingTest("second", 0, -1) }, false);
    assertEquals(2, results.length);
    assertEquals("first", results[0].getTestName());
    assertEquals("second", results[1].getTestName());
  }

}

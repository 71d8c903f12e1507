/*
 * Checks the static TestFactory registry as a caller uses it: test factories registered through
 * ServiceLoader or addTestFactory, lookups of tests by factory and test name, and result
 * transformers found by name or MIME type. The registry is shared static state, so a test that
 * replaces the "sample" factory restores it afterwards, and the repository from getTestRepository
 * is checked to give the same answers as TestFactory itself.
 */
package at.gv.egiz.components.status.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.gv.egiz.components.status.api.txt.TXTResultTransformer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Registering test factories and looking tests up, as a caller does.
 */
public class TestFactoryTest {

  /**
   * Keeps the tests' order, so an assertion on List.toString, such as "[alpha, beta]", also checks
   * that order.
   */
  private static List<String> names(ITest[] tests) {
    List<String> names = new ArrayList<String>();
    for (ITest test : tests) {
      names.add(test.getName());
    }
    return names;
  }

  @Test
  public void registersFactoriesFromServiceLoaderAndAddTestFactory() {
    // No factory is added before this call, so "alpha" and "beta" can only come from the
    // SampleTestFactory registered through ServiceLoader.
    List<String> all = names(TestFactory.getAvailableTests());
    assertTrue(all.contains("alpha") && all.contains("beta"));

    try {
      // A second factory with the existing name "sample" is expected to replace the first, so only
      // "gamma" is listed under "sample".
      TestFactory.addTestFactory(new SampleTestFactory("sample", "gamma"));
      assertEquals("[gamma]", names(TestFactory.getAvailableTests("sample")).toString());
      // A null factory is expected to be ignored, leaving "sample" unchanged.
      TestFactory.addTestFactory(null);
      assertEquals("[gamma]", names(TestFactory.getAvailableTests("sample")).toString());
    } finally {
      // Restores the default "sample" factory whatever the outcome, since the other tests here
      // expect "sample" to give [alpha, beta] and JUnit does not fix the order in which tests run.
      TestFactory.addTestFactory(new SampleTestFactory());
    }
  }

  @Test
  public void looksTestsUpThroughTestFactoryAndRepository() {
    // This factory claims "alpha" and "onlynull" but creates nothing, so getTest("alpha") must
    // still find a test named "alpha", while "onlynull", which only this factory claims, must give
    // null.
    TestFactory.addTestFactory(new SampleTestFactory("nulls", "alpha", "onlynull") {
      @Override
      public ITest createTest(String testname) {
        return null;
      }
    });

    assertEquals("[alpha, beta]", names(TestFactory.getAvailableTests("sample")).toString());
    // An unknown factory name gives null, not an empty array.
    assertNull(TestFactory.getAvailableTests("unknown"));
    assertEquals("beta", TestFactory.getTest("sample", "beta").getName());
    assertNull(TestFactory.getTest("sample", "unknown"));
    assertNull(TestFactory.getTest("unknown", "beta"));
    assertEquals("alpha", TestFactory.getTest("alpha").getName());
    assertNull(TestFactory.getTest("onlynull"));
    assertNull(TestFactory.getTest("unknown"));

    ITestRepository repository = TestFactory.getTestRepository();
    // Same list in the same order as TestFactory, so the repository is expected to answer from the
    // same registry.
    assertEquals(names(TestFactory.getAvailableTests()), names(repository.getAvailableTests()));
    assertEquals("[alpha, beta]", names(repository.getAvailableTests("sample")).toString());
    assertNull(repository.getAvailableTests("unknown"));
    assertEquals("beta", repository.getTest("sample", "beta").getName());
    assertNull(repository.getTest("sample", "unknown"));
    assertEquals("alpha", repository.getTest("alpha").getName());
    assertNull(repository.getTest("onlynull"));
  }

  @Test
  public void findsResultTransformersByNameAndMimeType() {
    IResultTransformer txt = TestFactory.getResultTransformerByName("TXT");
    assertTrue(txt instanceof TXTResultTransformer);
    // The same TXT instance must be found by its MIME type, so each transformer is registered
    // once.
    assertSame(txt, TestFactory.getResultTransformerByMimeType("text/plain"));
    assertTrue(Arrays.asList(TestFactory.getResultTransformers()).contains(txt));
    assertNull(TestFactory.getResultTransformerByName("unknown"));
    assertNull(TestFactory.getResultTransformerByMimeType("text/unknown"));

    IResultTransformer own = new IResultTransformer() {
      public String getName() {
        return "OWN";
      }
      public String getMimeType() {
        return "text/x-own";
      }
      public String getEncoding() {
        return null;
      }
      public int writeResult(OutputStream stream, ITestResult[] results) {
        return 0;
      }
      public int writeResult(OutputStream stream, ITestResult result) {
        return 0;
      }
    };
    // Counted before adding, so count + 1 below shows that the own transformer was added once and
    // that the null was ignored.
    int count = TestFactory.getResultTransformers().length;
    TestFactory.addResultTransformer(own);
    TestFactory.addResultTransformer(null);
    assertSame(own, TestFactory.getResultTransformerByName("OWN"));
    assertSame(own, TestFactory.getResultTransformerByMimeType("text/x-own"));
    assertEquals(count + 1, TestFactory.getResultTransformers().length);

    ITestRepository repository = TestFactory.getTestRepository();
    assertSame(txt, repository.getResultTransformerByName("TXT"));
    // The transformer added through TestFactory is also visible through the repository.
    assertSame(own, repository.getResultTransformerByMimeType("text/x-own"));
    assertNull(repository.getResultTransformerByName("unknown"));
    assertNull(repository.getResultTransformerByMimeType("text/unknown"));
    assertEquals(count + 1, repository.getResultTransformers().length);
  }

}

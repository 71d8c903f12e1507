package at.gv.egiz.components.status.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Registering test factories and looking tests up, as a caller does.
 */
public class TestFactoryTest {

  private static List<String> names(ITest[] tests) {
    List<String> names = new ArrayList<String>();
    for (ITest test : tests) {
      names.add(test.getName());
    }
    return names;
  }

  @Test
  public void registersFactoriesFromServiceLoaderAndAddTestFactory() {
    List<String> all = names(TestFactory.getAvailableTests());
    assertTrue(all.contains("alpha") && all.contains("beta"));

    try {
      TestFactory.addTestFactory(new SampleTestFactory("sample", "gamma"));
      assertEquals("[gamma]", names(TestFactory.getAvailableTests("sample")).toString());
      TestFactory.addTestFactory(null);
      assertEquals("[gamma]", names(TestFactory.getAvailableTests("sample")).toString());
    } finally {
      TestFactory.addTestFactory(new SampleTestFactory());
    }
  }

  @Test
  public void looksTestsUpThroughTestFactoryAndRepository() {
    TestFactory.addTestFactory(new SampleTestFactory("nulls", "alpha", "onlynull") {
      @Override
      public ITest createTest(String testname) {
        return null;
      }
    });

    assertEquals("[alpha, beta]", names(TestFactory.getAvailableTests("sample")).toString());
    assertNull(TestFactory.getAvailableTests("unknown"));
    assertEquals("beta", TestFactory.getTest("sample", "beta").getName());
    assertNull(TestFactory.getTest("sample", "unknown"));
    assertNull(TestFactory.getTest("unknown", "beta"));
    assertEquals("alpha", TestFactory.getTest("alpha").getName());
    assertNull(TestFactory.getTest("onlynull"));
    assertNull(TestFactory.getTest("unknown"));

    ITestRepository repository = TestFactory.getTestRepository();
    assertEquals(names(TestFactory.getAvailableTests()), names(repository.getAvailableTests()));
    assertEquals("[alpha, beta]", names(repository.getAvailableTests("sample")).toString());
    assertNull(repository.getAvailableTests("unknown"));
    assertEquals("beta", repository.getTest("sample", "beta").getName());
    assertNull(repository.getTest("sample", "unknown"));
    assertEquals("alpha", repository.getTest("alpha").getName());
    assertNull(repository.getTest("onlynull"));
  }

}

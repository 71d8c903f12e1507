package at.gv.egiz.components.status.api;

import java.util.Arrays;

/**
 * The tests' own ITestFactory. Its no-argument form, named "sample" with the tests "alpha" and
 * "beta", is listed in META-INF/services for ServiceLoader.
 */
public class SampleTestFactory implements ITestFactory {

  private String name;
  private String[] testNames;

  /**
   * The factory ServiceLoader finds.
   */
  public SampleTestFactory() {
    this("sample", "alpha", "beta");
  }

  /**
   * @param name Factory name
   * @param testNames Names of the tests it provides
   */
  public SampleTestFactory(String name, String... testNames) {
    this.name = name;
    this.testNames = testNames;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean providesTest(String testname) {
    return Arrays.asList(testNames).contains(testname);
  }

  @Override
  public ITest createTest(String testname) {
    return providesTest(testname) ? new CountingTest(testname, 0, -1) : null;
  }

  @Override
  public ITest[] createTests() {
    ITest[] tests = new ITest[testNames.length];
    for (int i = 0; i < testNames.length; i++) {
      tests[i] = new CountingTest(testNames[i], 0, -1);
    }
    return tests;
  }

}

package at.gv.egiz.components.status.api;

/**
 * TestFactory registers factories under getName, so a later factory with the same name replaces an
 * earlier one.
 */
public interface ITestFactory {

  /**
   * Name of factory
   * @return Name
   */
  public String getName();

  /**
   * Check, if this factory can provide a Test with a given name. The created tests may be wrappers, so it cannot be
   * guaranteed to produce a Test if a test name is returned by the {@link #createTests() } method.
   * @param testname Name of the test (see also {@link #createTests() }).
   * @return True, if this factory can create the given Test
   */
  public boolean providesTest(String testname);

  /**
   * Create a test based on an unique name criterium
   * @param testname Name of test (must be part of {@link #createTests() } list.
   * @return New test of <code>null</code>, when this factory cannot provide this factory
   */
  public ITest createTest(String testname);

  /**
   * Create a list of all available tests
   * @return Array of available tests
   */
  public ITest[] createTests();

}

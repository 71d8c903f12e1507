package at.gv.egiz.components.status.api;

/**
 * FactoryBasedTestRepository forwards every call to the static registry in TestFactory. A miss
 * there gives null rather than an empty array or an exception, including getAvailableTests for an
 * unknown factory name.
 */
public interface ITestRepository {

  /**
   * Get all available tests
   *
   * @return
   */
  public ITest[] getAvailableTests();

  /**
   * Get all available tests from the given factory
   *
   * @param factory The factory name
   * @return
   */
  public ITest[] getAvailableTests(String factory);

  /**
   * Create a specific Test in this repository
   *
   * @param factory The factory name
   * @param name The test name
   * @return The test object or <code>null</code>, when no test with the given
   * name can be found
   */
  public ITest getTest(String factory, String name);

  /**
   * Create a specific test. The first fitting test in the list of available tests is returned.
   *
   * @param name The test name (also this name is regarded as unique, this alternative should only be used when names
   * are unique)
   * @return The test or the <code>null</code>, when no test with the given name can be found
   */
  public ITest getTest(String name);

  /**
   * Finds a registered IResultTransformer with a specific name.
   * @param name The name of the transformer
   * @return The registered IResultTransformer
   */
  public IResultTransformer getResultTransformerByName(String name);
  
  /**
   * Finds a registered ResultTransformer with a specific mime type.
   * @param mimeType The mime type of the transformer
   * @return The registered IResultTransformer
   */
  public IResultTransformer getResultTransformerByMimeType(String mimeType);
  
  /**
   * Finds all registered IResultTransformer.
   * @return A list of registered result transformers
   */
  public IResultTransformer[] getResultTransformers();
  
}

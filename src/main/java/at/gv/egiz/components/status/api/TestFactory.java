package at.gv.egiz.components.status.api;

import at.gv.egiz.components.status.api.impl.BasicTestRunner;
import at.gv.egiz.components.status.api.impl.FactoryBasedTestRepository;
import at.gv.egiz.components.status.api.impl.TimedTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to load all available test factories
 *
 */
public class TestFactory {

  private final static Logger logger = LoggerFactory.getLogger(TestFactory.class);

  /**
   * ServiceLoader instantiates providers lazily while iterating. reload() drops its cached
   * providers, so new instances are created.
   */
  private static ServiceLoader<ITestFactory> availableTestFactories = ServiceLoader.load(ITestFactory.class);
  private static ServiceLoader<IResultTransformer> availableResultTransformer = ServiceLoader.load(IResultTransformer.class);
  /**
   * Both maps are keyed by getName, so of two entries with the same name only the last one put
   * survives.
   */
  private static Map<String, ITestFactory> testFactories = new HashMap<String, ITestFactory>();
  private static Map<String, IResultTransformer> namedResultTransformers = new HashMap<String, IResultTransformer>();
  private static ITestRunner defaultTestRunner = null;

  static {
    // Static initialisers run in textual order, so this block must stay below the field
    // initialisers or reload() would meet null maps.
    reload();
    // Every caller gets this one runner, so all of them share the BasicTestRunner result cache.
    defaultTestRunner = new TimedTestRunner(new BasicTestRunner());
  }

  /**
   * Get all tests from all available test factories
   *
   * @return
   */
  public static synchronized ITest[] getAvailableTests() {
    // createTests runs again on every call, so the tests are new objects. Their order follows
    // HashMap iteration, not registration order.
    List<ITest> allTests = new ArrayList<ITest>();

    ITestFactory testFactory;
    Iterator<ITestFactory> testFactoryIterator = testFactories.values().iterator();
    while (testFactoryIterator.hasNext()) {
      testFactory = testFactoryIterator.next();
      ITest[] testArray = testFactory.createTests();
      logger.debug("Found {} tests in factory {}", testArray.length, testFactory.getName());
      for (ITest itest : testArray) {
        allTests.add(itest);
      }
    }

    ITest[] testArray = new ITest[allTests.size()];
    testArray = allTests.toArray(testArray);
    logger.debug("Found {} tests.", testArray.length);

    return testArray;
  }

  /**
   * Get all tests from a specific factory
   *
   * @param factoryName The name of the factory.
   * @return
   */
  public static synchronized ITest[] getAvailableTests(String factoryName) {

    // An unknown factory name yields null, not an empty array.
    ITestFactory testFactory = testFactories.get(factoryName);
    if (testFactory != null) {
      ITest[] testArray = testFactory.createTests();
      logger.debug("Found {} tests.", testArray.length);
      return testArray;
    } else {
      logger.warn("No Test Factory named {} available.", factoryName);
      return null;
    }
  }

  /**
   * Get a specific test from a specific {@link ITestFactory}
   *
   * @param factoryName Name of the factory.
   * @param testName Name of the test in the factory.
   * @return The test or <code>null</code>
   */
  public static synchronized ITest getTest(String factoryName, String testName) {
    ITestFactory testFactory = testFactories.get(factoryName);
    if (testFactory != null) {
      if (testFactory.providesTest(testName)) {
        ITest test = testFactory.createTest(testName);
        if (test != null) {
          return test;
        }
        logger.warn("Test named {} in factory {} returned null.", testName, factoryName);
      }
      logger.warn("No Test named {} in factory {}.", testName, factoryName);
    }
    logger.warn("No Test Factory named {} available.", factoryName);
    return null;
  }

  /**
   * Get a specific test from all available {@link ITestFactory}. The first fitting is returned.
   *
   * @param testName Name of the test in the factory.
   * @return The test or <code>null</code>
   */
  public static synchronized ITest getTest(String testName) {

    // "First" means first in HashMap iteration order, which is unspecified. A factory whose
    // createTest returns null is passed over and the search continues.
    ITestFactory testFactory;
    Iterator<ITestFactory> testFactoryIterator = testFactories.values().iterator();
    ITest test = null;
    while (testFactoryIterator.hasNext()) {
      testFactory = testFactoryIterator.next();
      if (testFactory.providesTest(testName)) {
        test = testFactory.createTest(testName);
        if (test != null) {
          return test;
        }
      }
    }
    logger.warn("No Test named {} available.", testName);
    return null;
  }

  /**
   * Finds a registered {@link IResultTransformer} with a specific name.
   * @param transformerName The name of the {@link IResultTransformer}
   * @return A registered {@link IResultTransformer} or <code>null</code>
   */
  public static synchronized IResultTransformer getResultTransformerByName(String transformerName) {
    IResultTransformer resultTransformer = namedResultTransformers.get(transformerName);
    if (resultTransformer != null) {
      return resultTransformer;
    } else {
      logger.warn("No IResultTransformer named {} available.", transformerName);
      return null;
    }
  }

  /**
   * Finds a registered {@link IResultTransformer} with a specific mime type.
   * @param mimeType The mimetype of the transformed date
   * @return A registered {@link IResultTransformer} or <code>null</code>
   */
  public static synchronized IResultTransformer getResultTransformerByMimeType(String mimeType) {
    // Matching is an exact, case-sensitive String.equals, including any charset part. If several
    // transformers share a mime type, HashMap order decides which one is returned. A transformer
    // whose getMimeType returns null makes this throw NullPointerException.
    IResultTransformer resultTransformer;
    Iterator<IResultTransformer> resultIterator = namedResultTransformers.values().iterator();
    while (resultIterator.hasNext()) {
      resultTransformer = resultIterator.next();
      if (resultTransformer.getMimeType().equals(mimeType)) {
        return resultTransformer;
      }
    }
    logger.warn("No IResultTransformer for mime type {} available.", mimeType);
    return null;
  }

  /**
   * Get a list of all available IResultTransformer.
   * @return A list of all available IResultTransformer.
   */
  public static synchronized IResultTransformer[] getResultTransformers() {
    // Returns a fresh array, so changing it does not touch the registry.
    IResultTransformer resultTransformer;
    List<IResultTransformer> allTransformers = new ArrayList<IResultTransformer>();
    Iterator<IResultTransformer> allTransformerIterator = namedResultTransformers.values().iterator();
    while (allTransformerIterator.hasNext()) {
      resultTransformer = allTransformerIterator.next();
      allTransformers.add(resultTransformer);
    }
    IResultTransformer[] resultArray = new IResultTransformer[allTransformers.size()];
    resultArray = allTransformers.toArray(resultArray);
    logger.debug("Found {} result transformers.", resultArray.length);

    return resultArray;
  }

  public static synchronized ITestRunner getTestRunner() {
    return defaultTestRunner;
  }
  
  /**
   * Each call makes a new repository, but every instance reads the same static registry.
   */
  public static synchronized ITestRepository getTestRepository() {
    return new FactoryBasedTestRepository();
  }

  /**
   * Adds a new {@link ITestFactory} definition by name. As the same definition
   * may be found by {@link #reload() } (through SPI definition in the same classloader), it overrides 
   * @param testFactory
   */
  public static synchronized void addTestFactory(ITestFactory testFactory) {
    // Null is ignored. A factory with the same name, including one loaded via SPI, is replaced.
    // reload() only runs from the static block, so added factories persist.
    if (testFactory != null) {
      logger.debug("Loading TestFactory {} - {}", testFactory.getName(), testFactory.getClass().getName());
      testFactories.put(testFactory.getName(), testFactory);
    }
  }

  /**
   * Keyed by name, not mime type. A same-named transformer is replaced and null is ignored.
   */
  public static synchronized void addResultTransformer(IResultTransformer resultTransformer) {
    if (resultTransformer != null) {
      logger.debug("Loading ResultTransformer {} for {} - {}", resultTransformer.getName(), resultTransformer.getMimeType(), resultTransformer.getClass().getName());
      namedResultTransformers.put(resultTransformer.getName(), resultTransformer);
    }
  }

  /**
   * Reloads all available {@link ITestFactory} and {@link IResultTransformer}
   */
  private static synchronized void reload() {

    logger.debug(" -- ");
    logger.debug("Loading ITestFactories via SPI");
    // Clearing first drops factories no longer found by SPI. Ones added through addTestFactory are
    // lost too.
    testFactories.clear();
    availableTestFactories.reload();

    ITestFactory testFactory;
    Iterator<ITestFactory> availableTestFactoriesIterator = availableTestFactories.iterator();
    while (availableTestFactoriesIterator.hasNext()) {
      testFactory = availableTestFactoriesIterator.next();
      logger.debug("Loading TestFactory {} - {}", testFactory.getName(), testFactory.getClass().getName());
      testFactories.put(testFactory.getName(), testFactory);
    }

    logger.debug(" -- ");
    logger.debug("Loading IResultTransformer via SPI");

    namedResultTransformers.clear();
    availableResultTransformer.reload();

    IResultTransformer resultTransformer;
    Iterator<IResultTransformer> availableResultTransformerIterator = availableResultTransformer.iterator();
    while (availableResultTransformerIterator.hasNext()) {
      resultTransformer = availableResultTransformerIterator.next();
      logger.debug("Loading ResultTransformer {} for {} - {}", resultTransformer.getName(), resultTransformer.getMimeType(), resultTransformer.getClass().getName());
      namedResultTransformers.put(resultTransformer.getName(), resultTransformer);
    }

    logger.debug(" -- ");
  }

}

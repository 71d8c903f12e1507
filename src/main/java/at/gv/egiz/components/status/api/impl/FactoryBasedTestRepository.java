/*
 * Serves the repository interface by forwarding each call to the static TestFactory methods. Every
 * instance holds no state of its own, so all instances see the same registry of factories and
 * transformers loaded through SPI.
 */
package at.gv.egiz.components.status.api.impl;

import at.gv.egiz.components.status.api.IResultTransformer;
import at.gv.egiz.components.status.api.ITest;
import at.gv.egiz.components.status.api.ITestRepository;
import at.gv.egiz.components.status.api.TestFactory;

public class FactoryBasedTestRepository implements ITestRepository {

  @Override
  public ITest[] getAvailableTests() {
    return TestFactory.getAvailableTests();
  }

  @Override
  public ITest[] getAvailableTests(String factory) {
    // Yields null when no factory is registered under that name.
    return TestFactory.getAvailableTests(factory);
  }

  @Override
  public ITest getTest(String factory, String name) {
    // Yields null if the factory is missing, does not provide the test, or creates null.
    return TestFactory.getTest(factory, name);
  }

  @Override
  public ITest getTest(String name) {
    return TestFactory.getTest(name);
  }

  @Override
  public IResultTransformer getResultTransformerByName(String name) {
    return TestFactory.getResultTransformerByName(name);
  }

  @Override
  public IResultTransformer getResultTransformerByMimeType(String mimeType) {
    // Returns the first transformer whose mime type equals the argument, in the registry map's
    // iteration order.
    return TestFactory.getResultTransformerByMimeType(mimeType);
  }

  @Override
  public IResultTransformer[] getResultTransformers() {
    return TestFactory.getResultTransformers();
  }

}

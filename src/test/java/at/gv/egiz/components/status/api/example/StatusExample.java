package at.gv.egiz.components.status.api.example;

import at.gv.egiz.components.status.api.IResultTransformer;
import at.gv.egiz.components.status.api.ITest;
import at.gv.egiz.components.status.api.ITestFactory;
import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.TestFactory;
import at.gv.egiz.components.status.api.TestStatus;
import at.gv.egiz.components.status.api.impl.BaseResult;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Example caller: checks that the paths given on the command line exist and writes the results
 * as text.
 */
public class StatusExample {

  /**
   * A test that checks that one path exists.
   */
  public static class FileTest implements ITest {

    private String path;

    /**
     * @param path The path to check
     */
    public FileTest(String path) {
      this.path = path;
    }

    @Override
    public String getName() {
      return path;
    }

    @Override
    public long getCacheDelay() {
      return 5000;
    }

    @Override
    public ITestResult runTest() {
      File file = new File(path);
      if (!file.exists()) {
        return new BaseResult(path, TestStatus.FAILED, "does not exist");
      }
      BaseResult result = new BaseResult(path, TestStatus.OK, "exists");
      result.setDetails(file.length() + " bytes");
      return result;
    }

  }

  /**
   * A factory named "files" that makes one {@link FileTest} per path.
   */
  public static class FileTestFactory implements ITestFactory {

    private String[] paths;

    /**
     * @param paths The paths to check
     */
    public FileTestFactory(String[] paths) {
      this.paths = paths;
    }

    @Override
    public String getName() {
      return "files";
    }

    @Override
    public boolean providesTest(String testname) {
      return Arrays.asList(paths).contains(testname);
    }

    @Override
    public ITest createTest(String testname) {
      return providesTest(testname) ? new FileTest(testname) : null;
    }

    @Override
    public ITest[] createTests() {
      ITest[] tests = new ITest[paths.length];
      for (int i = 0; i < paths.length; i++) {
        tests[i] = new FileTest(paths[i]);
      }
      return tests;
    }

  }

  /**
   * Checks the given paths and writes the results to standard output.
   *
   * @param args The paths to check
   * @throws IOException If the results cannot be written
   */
  public static void main(String[] args) throws IOException {
    if (args.length == 0) {
      System.err.println("usage: StatusExample PATH...");
      System.exit(1);
    }
    TestFactory.addTestFactory(new FileTestFactory(args));

    ITest[] tests = TestFactory.getTestRepository().getAvailableTests("files");
    ITestResult[] results = TestFactory.getTestRunner().executeTests(tests, false);
    IResultTransformer transformer = TestFactory.getResultTransformerByMimeType("text/plain");
    transformer.writeResult(System.out, results);
    System.out.println();

    if (TestFactory.getTestRepository().getTest("files", "no-such-test") == null) {
      System.out.println("No test named no-such-test in factory files.");
    }
  }

}

package at.gv.egiz.components.status.api;

/**
 * The status a test ends in.
 */
public enum TestStatus {

  /**
   * The test passed.
   */
  OK,

  /**
   * The test failed.
   */
  FAILED

}

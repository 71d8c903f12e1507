/*
 * Holds one test's outcome as a plain value object: the test name, status and message are fixed
 * when it is built, while execution time and details can still be set afterwards.
 */
package at.gv.egiz.components.status.api.impl;

import at.gv.egiz.components.status.api.ITestResult;
import at.gv.egiz.components.status.api.TestStatus;

public class BaseResult implements ITestResult {

  private String testName;
  /**
   * -1 means the time has not been set yet; BasicTestRunner checks for a negative value and then
   * stamps the current time in milliseconds.
   */
  private long executionTime = -1;
  private TestStatus status;
  private String message;
  private Object detail = null;
  
  public BaseResult(String testName, TestStatus status, String message) {
    this.testName = testName;
    this.status = status;
    this.message = message;
  }

  @Override
  public String getTestName() {
    return testName;
  }

  @Override
  public long getExecutionTime() {
    return executionTime;
  }

  @Override
  public void setExecutionTime(long timestamp) {
    executionTime = timestamp;
  }

  @Override
  public TestStatus getStatus() {
    return status;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public Object getDetails() {
    return detail;
  }
  
  /**
   * This setter is not part of ITestResult, so callers must hold a BaseResult reference to attach
   * details.
   */
  public void setDetails(Object detail) {
    this.detail = detail;
  }

}

package com.garbedor.serviceProvider.main.myFragment.setting;

/**
 * send data to remote server
 */
public interface AdvicePresenter {
    /**
     * Implementations report the outcome through AdviceView instead of a return value.
     */
    void submitAdvice(String phoneNum, String advice);
}

/*
 * Receives the parsed grouped brand list from ChexiPresenterImpl.
 */
package com.garbedor.serviceProvider.account.certification;

public interface ChexiView {
    void theResult(ChexiBean bean);
}

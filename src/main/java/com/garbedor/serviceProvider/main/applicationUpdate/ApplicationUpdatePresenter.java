/*
 * Contract for asking the server whether a newer app version is available.
 */
package com.garbedor.serviceProvider.main.applicationUpdate;

public interface ApplicationUpdatePresenter {
    void isUpdateAppliction();
}

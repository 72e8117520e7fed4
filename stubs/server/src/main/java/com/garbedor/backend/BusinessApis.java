/* The backend replacement's business-module keys (shared/contract/business.md). */
package com.garbedor.backend;

final class BusinessApis {
    private BusinessApis() {
    }

    static void register(BackendServer server) {
    }
}

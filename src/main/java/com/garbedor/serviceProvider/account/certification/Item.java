/*
 * Holds one image as an int id and a url; it is Serializable so lists of it can travel in the
 * "pics" extra.
 */
package com.garbedor.serviceProvider.account.certification;

import java.io.Serializable;

public class Item  implements Serializable {
    public Item(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int id;
    public String url;

}

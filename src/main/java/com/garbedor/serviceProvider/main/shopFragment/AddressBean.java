/*
 * Reply type for the presenter's three chained address lookups: a list of entries whose toString
 * returns only the name, so anything printing an entry shows just that.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import com.garbedor.request.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class AddressBean extends BaseRequestBean {

	public List<Data> data;

	public class Data implements Serializable{
		public int id;

		public String name;

		public String code;

		public String abbreviation;

		@Override
		public String toString() {
			return name;
		}
	}
}

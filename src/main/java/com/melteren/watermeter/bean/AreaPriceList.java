/*
 * Result bean holding a list of entries, each an int id and a name, that can be shown directly as
 * picker items.
 */
package com.melteren.watermeter.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AreaPriceList extends BaseResultBean {
	private List<ReResult> reResult;

	public List<ReResult> getReResult() {
		return reResult;
	}

	public void setReResult(List<ReResult> reResult) {
		this.reResult = reResult;
	}

	public static class ReResult implements IPickerViewData {
		private int P_Id;
		private String P_Name;

		public int getP_Id() {
			return P_Id;
		}

		public void setP_Id(int pId) {
			P_Id = pId;
		}

		public String getP_Name() {
			return P_Name;
		}

		public void setP_Name(String pName) {
			P_Name = pName;
		}

		/**
		 * The picker labels each entry with P_Name, so a null name yields a null label.
		 */
		@Override
		public String getPickerViewText() {
			return getP_Name();
		}
	}
}

/*
 * Result bean carrying a list of adverts, each with an int id, an image URL, a link URL and a
 * description.
 */
package com.melteren.watermeter.bean;

import java.util.List;

public class AdvertList extends BaseResultBean {
	/**
	 * Null until set, so callers must check for null before iterating; an empty list and a missing
	 * one are different states.
	 */
	private List<Advert> advertList;

	public List<Advert> getAdvertList() {
		return advertList;
	}

	public void setAdvertList(List<Advert> advertList) {
		this.advertList = advertList;
	}

	/**
	 * Static nested class, so an advert can be created without an enclosing AdvertList.
	 */
	public static class Advert {
		private int advertId;
		private String advertImgURL;
		private String advertURL;
		private String description;

		public int getAdvertId() {
			return advertId;
		}

		public void setAdvertId(int advertId) {
			this.advertId = advertId;
		}

		public String getAdvertImgURL() {
			return advertImgURL;
		}

		public void setAdvertImgURL(String advertImgURL) {
			this.advertImgURL = advertImgURL;
		}

		public String getAdvertURL() {
			return advertURL;
		}

		public void setAdvertURL(String advertURL) {
			this.advertURL = advertURL;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}
}

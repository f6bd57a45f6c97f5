/*
 * Result bean holding the latest temperature, humidity and pressure as strings, plus an ArrayList
 * of WeatherInfoListBean readings. Only the inner reading class has Parcelable code: its
 * writeToParcel writes four strings in a fixed order that the protected constructor reads back,
 * and CREATOR rebuilds entries from that, so the readings can be passed on as parcelable items;
 * the outer class declares no Parcelable code of its own.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A temperature/humidity sensor's latest values and its readings of the period asked for.
 */
public class WeatherInfoResult extends BaseResultBean {

	/**
	 * Kept as strings, so numeric use needs parsing first, and any value that is never set is
	 * null.
	 */
	private String temperature;
	private String humidity;
	private String pressure;
	/**
	 * An ArrayList of Parcelable entries matches the type that Bundle.putParcelableArrayList and
	 * Intent.putParcelableArrayListExtra take; it is null until set and may be empty.
	 */
	private ArrayList<WeatherInfoListBean> weatherInfoList;

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public ArrayList<WeatherInfoListBean> getWeatherInfoList() {
		return weatherInfoList;
	}

	public void setWeatherInfoList(ArrayList<WeatherInfoListBean> weatherInfoList) {
		this.weatherInfoList = weatherInfoList;
	}

	/**
	 * One reading: createTime "yyyy-MM-dd HH:mm:ss".
	 */
	public static class WeatherInfoListBean implements Parcelable {
		private String temperature;
		private String humidity;
		private String pressure;
		private String createTime;

		public String getTemperature() {
			return temperature;
		}

		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}

		public String getHumidity() {
			return humidity;
		}

		public void setHumidity(String humidity) {
			this.humidity = humidity;
		}

		public String getPressure() {
			return pressure;
		}

		public void setPressure(String pressure) {
			this.pressure = pressure;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public WeatherInfoListBean() {
		}

		/**
		 * Reads temperature, humidity, pressure and createTime in that order, matching
		 * writeToParcel; since all four are strings, reordering only one side would swap values
		 * without raising any error.
		 */
		protected WeatherInfoListBean(Parcel in) {
			temperature = in.readString();
			humidity = in.readString();
			pressure = in.readString();
			createTime = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(temperature);
			dest.writeString(humidity);
			dest.writeString(pressure);
			dest.writeString(createTime);
		}

		/**
		 * Android needs this public static final CREATOR to rebuild readings, for example when a
		 * list of them is read back from a Bundle.
		 */
		public static final Creator<WeatherInfoListBean> CREATOR = new Creator<WeatherInfoListBean>() {
			@Override
			public WeatherInfoListBean createFromParcel(Parcel in) {
				return new WeatherInfoListBean(in);
			}

			@Override
			public WeatherInfoListBean[] newArray(int size) {
				return new WeatherInfoListBean[size];
			}
		};
	}
}

/*
 * Models one page of employee results: three int counters plus a list of EmployeeBean, each set
 * and read through plain accessors. EmployeeBean and its nested RoEntity and DepEntity implement
 * Android's Parcelable, so they can be written into a Parcel and rebuilt from one, while the outer
 * EmployeeList itself is not Parcelable. Writing goes through writeToParcel and reading through
 * the static CREATOR and the protected Parcel constructor, and the two sides must handle the
 * fields in exactly the same order.
 */
package com.peltarel.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EmployeeList {
	private int Cp;
	private int Ic;
	private int Pc;
	private List<EmployeeBean> List;

	public void setCp(int cp) {
		this.Cp = cp;
	}

	public void setIc(int ic) {
		this.Ic = ic;
	}

	public void setPc(int pc) {
		this.Pc = pc;
	}

	public void setList(List<EmployeeBean> List) {
		this.List = List;
	}

	public int getCp() {
		return Cp;
	}

	public int getIc() {
		return Ic;
	}

	public int getPc() {
		return Pc;
	}

	public List<EmployeeBean> getList() {
		return List;
	}

	public static class EmployeeBean implements Parcelable {
		private static final long serialVersionUID = 1L;

		private String Id;
		private String Na;
		private String Sp;
		private String Fsp;
		private int Sex;
		private String Icon;
		private String Tel1;
		private String Tel2;
		private String Tel3;
		private String Em;
		private int St;
		private String Ct;
		private String Lt;
		private int Br;
		private List<DepEntity> Dep;
		private List<RoEntity> Ro;

		public void setId(String id) {
			this.Id = id;
		}

		public void setNa(String na) {
			this.Na = na;
		}

		public void setSp(String sp) {
			this.Sp = sp;
		}

		public void setFsp(String fsp) {
			this.Fsp = fsp;
		}

		public void setSex(int Sex) {
			this.Sex = Sex;
		}

		public void setIcon(String Icon) {
			this.Icon = Icon;
		}

		public void setTel1(String Tel1) {
			this.Tel1 = Tel1;
		}

		public void setTel2(String Tel2) {
			this.Tel2 = Tel2;
		}

		public void setTel3(String Tel3) {
			this.Tel3 = Tel3;
		}

		public void setEm(String em) {
			this.Em = em;
		}

		public void setSt(int st) {
			this.St = st;
		}

		public void setCt(String ct) {
			this.Ct = ct;
		}

		public void setLt(String lt) {
			this.Lt = lt;
		}

		public void setBr(int br) {
			this.Br = br;
		}

		public void setDep(List<DepEntity> dep) {
			this.Dep = dep;
		}

		public void setRo(List<RoEntity> ro) {
			this.Ro = ro;
		}

		public String getId() {
			return Id;
		}

		public String getNa() {
			return Na;
		}

		/**
		 * getSp and getFsp return Object although the fields are String, so callers must cast back
		 * to String before using string methods.
		 */
		public Object getSp() {
			return Sp;
		}

		public Object getFsp() {
			return Fsp;
		}

		public int getSex() {
			return Sex;
		}

		public String getIcon() {
			return Icon;
		}

		public String getTel1() {
			return Tel1;
		}

		public String getTel2() {
			return Tel2;
		}

		public String getTel3() {
			return Tel3;
		}

		public String getEm() {
			return Em;
		}

		public int getSt() {
			return St;
		}

		public String getCt() {
			return Ct;
		}

		public String getLt() {
			return Lt;
		}

		/**
		 * Returns the int field boxed into an Integer under the Object type, so a caller needs a
		 * cast to read it as a number.
		 */
		public Object getBr() {
			return Br;
		}

		public List<DepEntity> getDep() {
			return Dep;
		}

		public List<RoEntity> getRo() {
			return Ro;
		}

		@Override
		public int describeContents() {
			// 0 means no special objects such as file descriptors are among the written contents.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order below is the wire format: the Parcel constructor reads the same sixteen
			// values in the same sequence, and the writes carry no field names, so swapping two
			// lines or adding a field on one side only shifts every later read, for example
			// reading Sex where Fsp was written.
			dest.writeString(this.Id);
			dest.writeString(this.Na);
			dest.writeString(this.Sp);
			dest.writeString(this.Fsp);
			dest.writeInt(this.Sex);
			dest.writeString(this.Icon);
			dest.writeString(this.Tel1);
			dest.writeString(this.Tel2);
			dest.writeString(this.Tel3);
			dest.writeString(this.Em);
			dest.writeInt(this.St);
			dest.writeString(this.Ct);
			dest.writeString(this.Lt);
			dest.writeInt(this.Br);
			// writeList records each element together with its class name, which is why the
			// reading side passes a class loader that can find DepEntity and RoEntity.
			dest.writeList(this.Dep);
			dest.writeList(this.Ro);
		}

		public EmployeeBean() {
		}

		/**
		 * Called by CREATOR below; it must mirror writeToParcel read for read.
		 */
		protected EmployeeBean(Parcel in) {
			this.Id = in.readString();
			this.Na = in.readString();
			this.Sp = in.readString();
			this.Fsp = in.readString();
			this.Sex = in.readInt();
			this.Icon = in.readString();
			this.Tel1 = in.readString();
			this.Tel2 = in.readString();
			this.Tel3 = in.readString();
			this.Em = in.readString();
			this.St = in.readInt();
			this.Ct = in.readString();
			this.Lt = in.readString();
			this.Br = in.readInt();
			// Each list is created here before readList fills it, because readList appends into an
			// existing list; a list written as null comes back empty rather than null.
			this.Dep = new ArrayList<DepEntity>();
			in.readList(this.Dep, DepEntity.class.getClassLoader());
			this.Ro = new ArrayList<RoEntity>();
			in.readList(this.Ro, RoEntity.class.getClassLoader());
		}

		/**
		 * Android finds this public static CREATOR field by name when unparceling;
		 * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
		 * array of nulls of the requested size.
		 */
		public static final Creator<EmployeeBean> CREATOR = new Creator<EmployeeBean>() {
			@Override
			public EmployeeBean createFromParcel(Parcel source) {
				return new EmployeeBean(source);
			}

			@Override
			public EmployeeBean[] newArray(int size) {
				return new EmployeeBean[size];
			}
		};

		/**
		 * Written and read as two strings in the order Id then Value.
		 */
		public static class RoEntity implements Parcelable {
			private String Id;
			private String Value;

			public void setId(String Id) {
				this.Id = Id;
			}

			public void setValue(String Value) {
				this.Value = Value;
			}

			public String getId() {
				return Id;
			}

			public String getValue() {
				return Value;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.Id);
				dest.writeString(this.Value);
			}

			public RoEntity() {
			}

			protected RoEntity(Parcel in) {
				this.Id = in.readString();
				this.Value = in.readString();
			}

			public static final Creator<RoEntity> CREATOR = new Creator<RoEntity>() {
				@Override
				public RoEntity createFromParcel(Parcel source) {
					return new RoEntity(source);
				}

				@Override
				public RoEntity[] newArray(int size) {
					return new RoEntity[size];
				}
			};
		}

		/**
		 * Same two-string layout as RoEntity, kept as its own class so each list unparcels to its
		 * own element type.
		 */
		public static class DepEntity implements Parcelable {
			private String Id;
			private String Value;

			public void setId(String Id) {
				this.Id = Id;
			}

			public void setValue(String Value) {
				this.Value = Value;
			}

			public String getId() {
				return Id;
			}

			public String getValue() {
				return Value;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.Id);
				dest.writeString(this.Value);
			}

			public DepEntity() {
			}

			protected DepEntity(Parcel in) {
				this.Id = in.readString();
				this.Value = in.readString();
			}

			public static final Creator<DepEntity> CREATOR = new Creator<DepEntity>() {
				@Override
				public DepEntity createFromParcel(Parcel source) {
					return new DepEntity(source);
				}

				@Override
				public DepEntity[] newArray(int size) {
					return new DepEntity[size];
				}
			};
		}
	}
}

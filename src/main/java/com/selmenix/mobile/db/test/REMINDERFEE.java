/*
 * Holds one REMINDERFEE row as plain fields with getters and setters. REMINDERFEEDao maps the id
 * and five text fields to table columns. Latitude and longitude are extra fields that the DAO does
 * not map. Every field except the id is a String.
 */
package com.selmenix.mobile.db.test;

public class REMINDERFEE {

	/**
	 * A null id lets the table's AUTOINCREMENT choose one on insert, after which REMINDERFEEDao
	 * writes the new row id back here.
	 */
	private Long id;
    private String mrSectName;
    private String mrSectNo;
    private String consNum;
    private String tOweSum;
    private String rcvblAmt;
 
    public REMINDERFEE() {
    }

    public REMINDERFEE(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches cursor columns 0 to 5 as read by REMINDERFEEDao.readEntity.
     */
    public REMINDERFEE(Long id, String mrSectName, String mrSectNo, String consNum, String tOweSum, String rcvblAmt) {
        this.id = id;
        this.mrSectName = mrSectName;
        this.mrSectNo = mrSectNo;
        this.consNum = consNum;
        this.tOweSum = tOweSum;
        this.rcvblAmt = rcvblAmt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMrSectName() {
        return mrSectName;
    }

    public void setMrSectName(String mrSectName) {
        this.mrSectName = mrSectName;
    }

    public String getMrSectNo() {
        return mrSectNo;
    }

    public void setMrSectNo(String mrSectNo) {
        this.mrSectNo = mrSectNo;
    }

    public String getConsNum() {
        return consNum;
    }

    public void setConsNum(String consNum) {
        this.consNum = consNum;
    }

    public String getTOweSum() {
        return tOweSum;
    }

    public void setTOweSum(String tOweSum) {
        this.tOweSum = tOweSum;
    }

    public String getRcvblAmt() {
        return rcvblAmt;
    }

    public void setRcvblAmt(String rcvblAmt) {
        this.rcvblAmt = rcvblAmt;
    }

	@Override
	public String toString() {
		// Joins the fields with arrows: section number comes before section name, the last
		// separator is "--->", and null fields print as null.
		return getId()+"-->"+getMrSectNo()+"-->"+getMrSectName()+"-->"+getConsNum()+"-->"+getTOweSum()+"-->"
				+getRcvblAmt()+"-->"+getLatitude()+"--->"+getLongitude();
		
	}

	/**
	 * Kept only in memory: REMINDERFEEDao neither binds nor reads these, so entities built by its
	 * readEntity have them null.
	 */
	private String longitude,latitude;
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

   
}

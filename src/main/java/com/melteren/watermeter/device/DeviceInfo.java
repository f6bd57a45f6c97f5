/*
 * Holds a device's address and name; equality and hash code use only the address, so two instances
 * with the same address and different names are equal and collapse to one HashSet entry.
 */
package com.melteren.watermeter.device;

public class DeviceInfo
{
    private String address;
    private String name;
    
    public String getAddress() {
        return this.address;
    }
    
    public void setAddress(final String address) {
        this.address = address;
    }
    
    public String getName() {
        return this.name;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    @Override
    public boolean equals(final Object o) {
        // A null address on this object throws NullPointerException here and in hashCode, so set
        // it before putting instances in collections.
        return this == o || (o != null && this.getClass() == o.getClass() && this.address.equals(((DeviceInfo)o).address));
    }
    
    @Override
    public int hashCode() {
        return this.address.hashCode();
    }
}

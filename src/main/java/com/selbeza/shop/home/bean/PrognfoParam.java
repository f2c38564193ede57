/*
 * Public fields for one package row, and each new instance starts with name and _state preset.
 */
package com.selbeza.shop.home.bean;

public class PrognfoParam  {
    public String PackageDetailName ;
    public String PackageDetailNum ;
    public String UnitPrice ;
    public String name = "newRow";
    public String _state = "added";
}

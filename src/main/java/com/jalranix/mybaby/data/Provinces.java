/*
 * Loads the province, city and area hierarchy from the provinces2.json asset with Gson. It offers
 * lookups, or a conversion into a MultiAddressDT tree. getProvince and getCity search linearly and
 * return the first exact name match, or null. getMultiLevelsTD builds a root node with provinces
 * as children, cities beneath them and areas as leaves.
 */
package com.jalranix.mybaby.data;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//省市区数据
public class Provinces {
    public List<Province> provinces;
    public class Province{
        public String name;
        public List<City> city;
    }
    public class City{
        public String name;
        public List<String> area;
    }
    /**
     * Requires provinces to be loaded; a null name matches nothing because equals(null) is false.
     */
    public Province getProvince(String name){
        for (Province province:provinces){
            if(province.name.equals(name))
                return province;
        }
        return null;
    }
    public City getCity(Province province,String name){
        if(province!=null){
            for (City city:province.city){
                if(city.name.equals(name))
                    return city;
            }
        }
        return null;
    }

    /**
     * Reads and parses the asset on every call; nothing is cached.
     */
    public static Provinces getInstance(Context context){
        return new Gson().fromJson(Utils.readAssetString(context, "provinces2.json"),Provinces.class);
    }

    public static MultiAddressDT getMultiLevelsTD(Context context){
        Provinces provinces=getInstance(context);
        MultiAddressDT multiAddressDT=new MultiAddressDT();
        multiAddressDT.rootEntity=new MultiAddressDT.AddressEntity();
        multiAddressDT.rootEntity.name="选择户口所在地";
        multiAddressDT.rootEntity.subList=new ArrayList<>();
        for(Province province:provinces.provinces){
            MultiAddressDT.AddressEntity provinceEntity=new MultiAddressDT.AddressEntity();
            provinceEntity.name=province.name;
            provinceEntity.subList=new ArrayList<>();
            multiAddressDT.rootEntity.subList.add(provinceEntity);
            for(City city:province.city){
                MultiAddressDT.AddressEntity cityEntity=new MultiAddressDT.AddressEntity();
                cityEntity.name=city.name;
                cityEntity.subList=new ArrayList<>();
                provinceEntity.subList.add(cityEntity);
                // Area nodes get no subList, so MultiTip.hasSubLevels is false for them and the
                // tree ends three levels below the root.
                for(String area:city.area){
                    MultiAddressDT.AddressEntity areaEntity=new MultiAddressDT.AddressEntity();
                    areaEntity.name=area;
                    cityEntity.subList.add(areaEntity);
                }
            }
        }
        return multiAddressDT;
    }
}

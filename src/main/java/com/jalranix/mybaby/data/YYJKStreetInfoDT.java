/*
 * Holds a city's area, street and community lists and turns them into a cached three-level
 * MultiAddressDT tree for a picker. loadStreets requests the street data through PageLoader with
 * the user's token and names this class as the response type. Only responses that pass
 * PageLoader.checkRespError reach the caller's listener.
 */
package com.jalranix.mybaby.data;

import com.jalranix.mybaby.RootActivity;
import com.jalranix.mybaby.utils.APIManager;
import com.jalranix.mybaby.utils.APIType;
import com.jalranix.mybaby.utils.PageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 区 / 街道 / 社区 地址数据
 */
public class YYJKStreetInfoDT extends BaseDT {
    /**
     * A street and the communities that belong to it, forming the middle level of the tree.
     */
    public static class StreetsEntity {
        public String street;
        public int id;
        public List<CommunitysEntity> communitys;
    }

    /**
     * The leaf level; only its name is copied into the tree, and the id is dropped.
     */
    public static class CommunitysEntity {
        public String community;
        public int id;
    }

    /**
     * The top level under the city; each area owns its list of streets.
     */
    public static class AreasEntity {
        public String area;
        public int id;
        public List<StreetsEntity> streets;
    }

    /**
     * Filled on the first call to getMultiLevelsTD and returned unchanged after that, so later
     * edits to areas are not reflected.
     */
    private MultiAddressDT multiAddressDT ;
    public MultiAddressDT getMultiLevelsTD(){
        if(this.multiAddressDT != null){
            return this.multiAddressDT;
        }else {
            MultiAddressDT multiAddressDT = new MultiAddressDT();
            multiAddressDT.rootEntity = new MultiAddressDT.AddressEntity();
            multiAddressDT.rootEntity.name = "选择街道";
            multiAddressDT.rootEntity.subList = new ArrayList<>();

            MultiAddressDT.AddressEntity subML ;
            MultiAddressDT.AddressEntity subML2 ;
            MultiAddressDT.AddressEntity subML3 ;

            // Builds one node per area under a root labelled "选择街道". Each area node gets a street
            // node per street, and each street node gets a community node per community. For
            // example, 2 areas with 3 streets each produce 2 second-level nodes and 6 third-level
            // nodes.
            for(AreasEntity area : areas){
                subML = new MultiAddressDT.AddressEntity();
                subML.name = area.area;
                subML.subList = new ArrayList<>();
                multiAddressDT.rootEntity.subList.add(subML);

                for(StreetsEntity street : area.streets){
                    subML2 = new MultiAddressDT.AddressEntity();
                    subML2.name = street.street;
                    subML2.subList = new ArrayList<>();
                    subML.subList.add(subML2);

                    for(CommunitysEntity community : street.communitys){
                        subML3 = new MultiAddressDT.AddressEntity();
                        subML3.name = community.community;
                        // Community nodes get no subList, which marks them as leaves.
                        subML2.subList.add(subML3);
                    }
                }
            }
            this.multiAddressDT = multiAddressDT;
            return multiAddressDT;
        }
    }

    public int id;
    public String city;
    public List<AreasEntity> areas;

    public static void loadStreets(final RootActivity activity, PageLoader.PageLoadListener listener) {
        PageLoader loader = new PageLoader(activity, APIType.YYJKGetStreets, APIManager.getUserTokenMap(UserInfo.getUserToken(activity))
                , YYJKStreetInfoDT.class, new PageLoader.PageLoadListener() {
            @Override
            public void networkCallback(int callBackCode, BaseDT baseDT) {
                // Errors are dealt with by checkRespError using the activity; the caller's
                // listener is called only when it returns true.
                if (PageLoader.checkRespError(callBackCode,baseDT,activity)){
                    listener.networkCallback(callBackCode,baseDT);
                }
            }
        });
        loader.startLoad();
    }
}

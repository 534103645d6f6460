/*
 * Carries four guide sections, each a title with its data text, as separate named fields.
 */
package com.jalranix.mybaby.data;

public class GuideDT extends BaseDT {

    public GuideEntity expert_duty;
    public GuideEntity hospital_flow;
    public GuideEntity appoint_flow;
    public GuideEntity treatment_flow;

    public static class GuideEntity {

        public String title;
        public String data;
    }
}

/*
 * Builds the maternal follow-up form fields as enum constants, each producing an InputDT
 * descriptor on demand. Each constant takes its order from the shared static counter InputDT.Order
 * as the enum initialises, so the values rise in declaration order. getInputDT switches on the
 * constant to set the input kind, label, key, unit, range and text check. It also chains follow-up
 * fields with moreInput. getInputType turns a stored name back into a constant and falls back to
 * None.
 */
package com.jalranix.mybaby.data;

public enum InputTP {

    //产妇信息
            DISCHARGEDATE(InputDT.Order++),//出院日期
            AFTERBIRTHDAY(InputDT.Order++),//产后天数
            BTEMPERATURE(InputDT.Order++),//体温
            BREAST(InputDT.Order++),//乳房
            REFERRAL(InputDT.Order++),//转诊
            REFERRALREASON(InputDT.Order++),//转诊原因
            REFERRALAGENCY(InputDT.Order++),//转诊机构及科室
            xyxy(InputDT.Order++),//血压
            TGOPINION(InputDT.Order++),//指导
            TGOPINIONO(InputDT.Order++),//指导描述
    //产妇信息

    None(InputDT.Order++);

    /**
     * Text value types, passed as the first argument to InputDT.text; the CK_ constants below go
     * in its second argument.
     */
    public static final int TNumber=1;//数字
    public static final int TFloat=2;
    public static final int TText=3;//文本
    public static final int TIdCard=4;
    public static final int TTel=5;
    public static final int TEmail=6;
    public static final int TPassword=7;
    public static final int TENG=8;

    public static final int CK_None=1;
    public static final int CK_NotNull=2;
    public static final int CK_Range=6;
    public static final int CK_ID_Card=18;
    public static final int CK_Length=10;


    /**
     * Input kinds are distinct powers of two from 1 to 128, so they can be combined or tested as
     * bit flags.
     */
    public static final int IText=1;//输入类型：只有文本
    public static final int ISelect=2;//输入类型：选择
    public static final int ICheck=4;//输入类型：多选
    public static final int ISelectMore=8;//输入类型：选择
    public static final int ICheckMore=16;//输入类型：多选
    public static final int IDate=32;//输入类型 日期
    public static final int ITime=64;//输入类型 时间
    public static final int IMaxMin=128;//输入类型 最大值最小值
    private int order;
    /**
     * Stores the value drawn from InputDT.Order when the constant was created.
     */
    InputTP(int order){
        this.order=order;
    }
    public InputDT getInputDT(){
        InputDT inputDT;
        switch (this){
            case DISCHARGEDATE:
                inputDT=new InputDT(IDate,"出院日期","cyrq").range(-90, 0);
                break;
            case AFTERBIRTHDAY:
                inputDT=new InputDT(IText,"产后天数","djt").unit("天").range(0,500).text(TNumber,CK_Range);
                break;
            case BTEMPERATURE:
                inputDT=new InputDT(IText,"体温","twc").unit("°C").range(33,45).text(TFloat,CK_Range);
                break;
            case xyxy:
                inputDT=new InputDT(IMaxMin,"血压","xy").unit("cm").range(0,20).text(TFloat,CK_Range);
                break;
            case BREAST:
                inputDT=(new InputDT(ISelect,"乳房","")).selKeys("1","2").selValues("未见异常","异常");
                break;
            case REFERRAL:
                // Both follow-up constants are passed with key "2", which selValues pairs with
                // "有"; TGOPINION below likewise passes TGOPINIONO with key "6", its last option.
                inputDT=(new InputDT(ISelectMore,"转诊","zz")).selKeys("1","2").selValues("无","有")
                        .moreInput(REFERRALREASON, "2")
                        .moreInput(REFERRALAGENCY, "2");
                break;
            case REFERRALREASON:
                inputDT=(new InputDT(IText,"转诊原因","zzyy")).text(TText,CK_NotNull);
                break;
            case REFERRALAGENCY:
                inputDT=(new InputDT(IText,"转诊机构及科室","zzjgjks")).text(TText,CK_NotNull);
                break;
            case TGOPINION:
                inputDT= new InputDT(ICheckMore,"指导","zd").selKeys("1","2","3","4","5","6")
                        .selValues("个人卫生","心理","营养","母乳喂养","新生儿护理与喂养","其他").moreInput(TGOPINIONO,"6");
                break;
            case TGOPINIONO:
                inputDT= (new InputDT(IText,"指导描述","zdms")).text(TText,CK_NotNull);
                break;
            // Only None reaches this branch, since every other constant has its own case.
            default:
                inputDT= new InputDT(IText,"none","none");
        }
        return inputDT;
    }

    /**
     * valueOf is case-sensitive and throws for an unknown or null name; either way the exception
     * is printed and None is returned, so callers never get null.
     */
    public static InputTP getInputType(String key){
        InputTP inputType;
        try {
            inputType=valueOf(key);
        }catch (Exception e){
            e.printStackTrace();
            inputType=None;
        }
        return inputType;
    }
}

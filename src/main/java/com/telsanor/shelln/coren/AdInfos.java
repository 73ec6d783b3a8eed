/*
 * Holds one ad source's position id, network type, UI type and parameter string plus a size type;
 * the copy constructor copies all five.
 */
package com.telsanor.shelln.coren;

public class AdInfos {
    public String m_PosId = "";
    public String m_AdPTp = "";
    public String m_AdUTp = "";
    public String m_AdPara = "";


    public int sizeTp = 0;

    public AdInfos(AdInfos info) {
        m_PosId = info.m_PosId;
        m_AdPTp = info.m_AdPTp;
        m_AdUTp = info.m_AdUTp;
        m_AdPara = info.m_AdPara;
        sizeTp = info.sizeTp;
    }

    public AdInfos() {

    }
}

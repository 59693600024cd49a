/*
 * Combines a HeaderResp and a BizResp<T> and answers the BaseRespIt checks from their codes. A
 * header errcode of 0 plus a body code of 100 counts as success.
 */
package cn.taltelix.scanner.bean.result;

public class BaseResp<T> implements BaseRespIt {
    private BizResp<T> _ddata;
    private HeaderResp _hdata;

    @Override // cn.taltelix.scanner.bean.result.BaseRespIt
    public String getErrorCodeMsg() {
        HeaderResp headerResp = this._hdata;
        // Returns the header message whenever errcode is non-zero; otherwise returns the body's
        // codemsg.
        return headerResp.errcode != 0 ? headerResp.errmsg : this._ddata.codemsg;
    }

    public BizResp<T> get_ddata() {
        return this._ddata;
    }

    public HeaderResp get_hdata() {
        return this._hdata;
    }

    public boolean isBusinessError() {
        // Null-checks both parts first, so a missing part gives false. True means the header had
        // errcode 0 but the body code is not 100.
        return get_hdata() != null && get_hdata().errcode == 0 && get_ddata() != null && get_ddata().code != 100;
    }

    @Override // cn.taltelix.scanner.bean.result.BaseRespIt
    public boolean isRightCodeResponse() {
        return this._hdata.errcode == 0 && this._ddata.code == 100;
    }

    @Override // cn.taltelix.scanner.bean.result.BaseRespIt
    public boolean isTokenOutTime() {
        HeaderResp headerResp = this._hdata;
        return headerResp != null && (headerResp.errcode == -3 || this._hdata.errcode == -4);
    }
}

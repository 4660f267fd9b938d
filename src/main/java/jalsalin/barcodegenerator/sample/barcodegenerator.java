/*
 * Fetches barcode images over HTTP and either shows them in an ImageView or writes them to a
 * chosen file. GenerateBarcode and SaveBarcode store their target in shared fields and set
 * _method, and fetchbarcode then builds a GET URL and starts the request with job tag 1 for
 * Generate or 2 for Save. hc_ResponseSuccess streams the body to a file chosen by that tag, and
 * GrabBarcode_StreamFinish shows the image or a message. Initialize must run first. Because
 * targets live in fields, a second call made before the first finishes overwrites them.
 */
package jalsalin.barcodegenerator.sample;

import anywheresoftware.b4a.BA;

public class barcodegenerator extends  anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is created only once per instance. The sub map is loaded by reflection for the first
	 * instance and then shared through the static field. class_globals is raised on every call, so
	 * the fields are reset each time.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalsalin.barcodegenerator.sample.barcodegenerator");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			if (ba.getClass().getName().endsWith("ShellBA")) {
				ba.raiseEvent2(null, true, "CREATE", true, "jalsalin.barcodegenerator.sample.barcodegenerator", ba);
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _bgimageview = null;
public String _bgdirectory = "";
public String _bgbarcodename = "";
public String _method = "";
public boolean _bgnotify = false;
public String _serverurl = "";
/**
 * Creates a fresh client, request and helper objects and sets the server address that every
 * request is built on.
 */
public String _class_globals() throws Exception{
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_bgimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bgdirectory = "";
_bgbarcodename = "";
_method = "";
_bgnotify = __c.False;
_serverurl = "http://www.voindo.eu/UltimateBarcodeGenerator/barcode/barcode.processor.php";
return "";
}
public String  _fetchbarcode(String _btype,String _bdata,String _bgcolor,String _color) throws Exception{
int _idx = 0;
String[] _barcodetype = null;
String[] _barcodeextension = null;
int[] _barcodeheight = null;
int[] _barcodescale = null;
String _barcode = "";
String _height = "";
String _scale = "";
String _bgcolorc = "";
String _colorc = "";
_idx = 0;
_barcodetype = new String[(int) (0)];
java.util.Arrays.fill(_barcodetype,"");
_barcodeextension = new String[(int) (0)];
java.util.Arrays.fill(_barcodeextension,"");
_barcodeheight = new int[(int) (0)];
;
_barcodescale = new int[(int) (0)];
;
_barcode = "";
_height = "";
_scale = "";
_bgcolorc = "";
_colorc = "";
// These four arrays are parallel, so index i gives the type name, the query fragment before the
// data, the height and the scale. For example, "pdf417" becomes "PDF417", matches index 2, and
// yields "&bdata_pdf=", height 100 and scale 250.
_barcodetype = new String[]{"QRCODE","DATAMATRIX","PDF417","POSTNET","UPC-A","UPC-E","EAN-8","EAN-13","CODE39","CODE93","CODE128","CODABAR","ISBN"};
_barcodeextension = new String[]{"&qrdata_type=text&qr_btext_text=","&bdata_matrix=","&bdata_pdf=","&bdata=","&bdata=","&bdata=","&bdata=","&bdata=","&bdata=","&bdata=","&bdata=","&bdata=","&bdata="};
_barcodeheight = new int[]{(int) (50),(int) (100),(int) (100),(int) (10),(int) (50),(int) (50),(int) (50),(int) (50),(int) (50),(int) (50),(int) (50),(int) (50),(int) (50)};
_barcodescale = new int[]{(int) (2),(int) (100),(int) (250),(int) (2),(int) (2),(int) (2),(int) (2),(int) (2),(int) (2),(int) (2),(int) (2),(int) (2),(int) (2)};
_bgcolorc = _bgcolor.trim();
_colorc = _color.trim();
// The '#' is added only when the trimmed value is not empty. So " ff0000 " becomes "#ff0000",
// while a blank color stays empty before URL encoding.
if (_bgcolorc.length()>0) { 
_bgcolorc = "#"+_bgcolorc;};
if (_colorc.length()>0) { 
_colorc = "#"+_colorc;};
_btype = _btype.toUpperCase();
{
final int step10 = 1;
final int limit10 = (int) (_barcodetype.length-1);
_idx = (int) (0) ;
for (;_idx <= limit10 ;_idx = _idx + step10 ) {
if (_btype.equals(_barcodetype[_idx])) { 
_barcode = _barcodeextension[_idx];
_height = BA.NumberToString(_barcodeheight[_idx]);
_scale = BA.NumberToString(_barcodescale[_idx]);
if (true) break;
 };
 }
};
// Unknown types are encoded as CODE39 with the default height and scale
if ((_barcode).equals("")) { 
_barcode = "&bdata=";
_height = BA.NumberToString(50);
_scale = BA.NumberToString(2);
_btype = "CODE39";
 };
// Empty data is sent as the literal NULL, so the data parameter is never blank.
if ((_bdata).equals("")) { 
_bdata = "NULL";};
_req.InitializeGet(_serverurl+"?encode="+_btype+_barcode+_su.EncodeUrl(_bdata,"UTF8")+"&height="+_height+"&scale="+_scale+"&bgcolor="+_su.EncodeUrl(_bgcolorc,"UTF8")+"&color="+_su.EncodeUrl(_colorc,"UTF8")+"&type=jpg");
// The job tag is 1 for Generate and 2 for anything else. Both response handlers use it to choose
// the destination file.
_hc.Execute(ba,_req,(int) (_method.equals("Generate") ? 1 : 2));
return "";
}
public String  _generatebarcode(anywheresoftware.b4a.objects.ImageViewWrapper _imageview,String _btype,String _bdata,String _bgcolor,String _color) throws Exception{
_method = "Generate";
_bgimageview = _imageview;
_fetchbarcode(_btype,_bdata,_bgcolor,_color);
return "";
}
/**
 * With tag 1, Barcode.jpg is loaded as the background of the stored ImageView. With tag 2, a
 * message appears only if notify was requested. A failed stream shows nothing.
 */
public String  _grabbarcode_streamfinish(boolean _success,int _jobtag) throws Exception{
if (_success) { 
if (_jobtag==1) { 
_bgimageview.SetBackgroundImage(__c.LoadBitmap(__c.File.getDirDefaultExternal(),"Barcode.jpg").getObject());
 }else if(_bgnotify) { 
__c.Msgbox(_bgbarcodename+" saved.","Success",ba);
 };
 };
return "";
}
/**
 * Every HTTP failure shows its reason, whatever the tag.
 */
public String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _res,String _reason,int _statuscode,int _jobtag) throws Exception{
__c.Msgbox("Reason: "+_reason,"Error",ba);
return "";
}
/**
 * The body is written asynchronously and raises GrabBarcode_StreamFinish with the same tag. The
 * True argument closes the output stream when the write ends.
 */
public String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _res,int _jobtag) throws Exception{
if (_jobtag==1) { 
_res.GetAsynchronously(ba,"GrabBarcode",__c.File.OpenOutput(__c.File.getDirDefaultExternal(),"Barcode.jpg",__c.False).getObject(),__c.True,_jobtag);
 }else {
_res.GetAsynchronously(ba,"GrabBarcode",__c.File.OpenOutput(_bgdirectory,_bgbarcodename,__c.False).getObject(),__c.True,_jobtag);
 };
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// The event prefix "hc" ties the client's events to the hc_ResponseSuccess and hc_ResponseError
// subs.
_hc.Initialize("hc");
return "";
}
/**
 * The directory, filename and notify flag are stored before fetching because the handlers read
 * them only after the response arrives.
 */
public String  _savebarcode(String _basesdcard,String _filename,String _btype,String _bdata,String _bgcolor,String _color,boolean _notify) throws Exception{
_method = "Save";
_bgnotify = _notify;
_bgdirectory = _basesdcard;
_bgbarcodename = _filename;
_fetchbarcode(_btype,_bdata,_bgcolor,_color);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub as not found, so nothing is dispatched here.
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}

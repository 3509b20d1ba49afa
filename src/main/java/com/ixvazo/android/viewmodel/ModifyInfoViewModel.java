/*
 * Backs the profile editing screen: it fills bindable fields from the cached user or from a server
 * query, lets the user change nickname, gender, age, address and avatar through dialogs and
 * pickers, and on save sends the changes and uploads the avatar. Pending edits live in the val*,
 * name and code fields, while the ObservableField and ViewStyle members drive what the layout
 * shows. Both loading paths reach loadData, the network one only on a successful reply. The
 * constructor starts and binds a background service whose reference the avatar upload needs, and
 * onDestroy releases that binding.
 */
package com.ixvazo.android.viewmodel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.IxvaZoService;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.entity.ImageEntity;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.AddressPickTask;
import com.ixvazo.android.listener.OnUploadPhotoListener;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.PhotoPickerActivity;
import com.ixvazo.android.ui.my.BindAccountActivity;
import com.ixvazo.android.utils.CommonUtils;
import com.ixvazo.android.widget.AddressPicker;
import com.ixvazo.android.widget.CompileDialog;
import com.ixvazo.android.widget.DatePicker;
import com.ixvazo.android.widget.LoadingDialog;
import com.ixvazo.android.widget.SexPicker;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.L;
import com.ixvazo.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyInfoViewModel extends BaseViewModel<ModifyInfoViewModel> {
    /**
     * Stays null until serviceConnection's onServiceConnected runs; uploadPic reads it.
     */
    IxvaZoService ixvaZoService;
    /**
     * Images from the latest photo pick; onActivityResult clears and refills it, and uploadPic
     * hands it to the service.
     */
    List<ImageEntity> picList=new ArrayList<>();
    private String valNick;
    /**
     * Pending gender: 1 for 男 and 0 for 女 as takeSex stores them, with -1 read by loadData as
     * unset.
     */
    private int valSex=-1;
    /**
     * Pending age in years; loadData reads -1 as unset, and takeAge2 stores the picked wheel
     * index, which equals the age.
     */
    private int valAge=-1;
    //选择的地址信息
    private String province;
    /**
     * Codes are held as strings: loadData converts the cached values with String.valueOf, takeArea
     * stores the picker's ids, and save parses them back with Integer.valueOf.
     */
    private String provinceCode;
    private String city;
    private String cityCode;
    /**
     * Only takeArea sets the county; loadData never fills it, so countyCode stays null until an
     * address is picked.
     */
    private String county;
    private String countyCode;
    //头像
    private String valPath;
    /**
     * Bound display values; url first holds the cached headImg, then a local file path after a
     * pick.
     */
    public final ObservableField<String> url=new ObservableField<>();
    public final ObservableField<String> nick=new ObservableField<>();
    public final ObservableField<String> sex=new ObservableField<>();
    public final ObservableField<String> age=new ObservableField<>();
    public final ObservableField<String> address=new ObservableField<>();
    public final ViewStyle viewStyle=new ViewStyle();

    UserEntity userEntity;
    LoadingDialog dialog;
    /**
     * Each command opens an editor whose result lands in the pending and bound fields; nothing
     * reaches the server until save.
     */
    public ActionCommand nickClickCommand=new ActionCommand(()->{updateNick();});
    public ActionCommand sexClickCommand=new ActionCommand(()->takeSex());
    public ActionCommand ageClickCommand=new ActionCommand(()->takeAge2());
    public ActionCommand addressClickCommand=new ActionCommand(()->takeArea());

    public ActionCommand bindClickCommand=new ActionCommand(()->readyGo(BindAccountActivity.class));

    public ModifyInfoViewModel(BaseActivity activity) {
        super(activity);
        // loadData runs when a cached user exists; otherwise getData queries the server and calls
        // loadData on success.
        if (userEntity!=null||IxvaZoApplication.getUserInfo()!=null){
            loadData();
        }else {
            getData();
        }
        // Binding completes asynchronously, so ixvaZoService may still be null right after
        // construction.
        bindAddService();
    }

    private void loadData(){
        // The cache is read only when getData has not already set userEntity.
        if (userEntity==null){
            userEntity=IxvaZoApplication.getUserInfo();
        }
        if (userEntity!=null){
            valNick=userEntity.nickName;
            valSex=userEntity.gender;
            valAge=userEntity.age;
            provinceCode=String.valueOf(userEntity.provinceCode);
            cityCode=String.valueOf(userEntity.cityCode);
            province=userEntity.provinceName;
            city=userEntity.cityName;

            url.set(userEntity.headImg);
            if (TextUtils.isEmpty(userEntity.nickName)){
                viewStyle.nickshow.set(false);
            }else {
                viewStyle.nickshow.set(true);
                nick.set(userEntity.nickName);
            }
            // -1 marks an unset gender; the row stays hidden and the sex text is left as it was.
            if (userEntity.gender==-1){
                viewStyle.sexshow.set(false);
            }else {
                viewStyle.sexshow.set(true);
                // Gender 0 shows 女, any other value 男.
                sex.set(userEntity.gender==0?"女":"男");
            }
            // -1 marks an unset age in the same way as gender.
            if (userEntity.age==-1){
                viewStyle.ageshow.set(false);
            }else {
                viewStyle.ageshow.set(true);
                age.set(String.valueOf(userEntity.age)+"岁");
            }
            // The row shows when either name exists; a missing part becomes an empty string, so
            // province P with no city displays just P.
            if (TextUtils.isEmpty(userEntity.provinceName)&&TextUtils.isEmpty(userEntity.cityName)){
                viewStyle.addressshow.set(false);
            }else {
                viewStyle.addressshow.set(true);
                String pp=TextUtils.isEmpty(userEntity.provinceName)?"":userEntity.provinceName;
                String s=TextUtils.isEmpty(userEntity.cityName)?"":userEntity.cityName;
                address.set(pp + s);
            }
        }
    }

    private void getData(){
        // The query sends an empty JSON body.
        Map<String, Object> obj = new HashMap<>();
        RetrofitProvider.getInstance().create(ApiService.class)
                .queryAccountInfo(RetrofitProvider.convertRequestBody(obj)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {

                }).doOnUnsubscribe(() -> {

                }).compose(activity.bindToLifecycle())
        .subscribe(new Action1<PatternObjectEntity<String>>() {
            @Override
            public void call(PatternObjectEntity<String> v) {
                // Only state 1 counts as success; other states and errors, which are only printed,
                // leave the fields unfilled and the rows hidden.
                if (v.state==1){
                    // data is a JSON string parsed into UserEntity, cached app-wide, then shown;
                    // loadData skips the cache read since userEntity is now set.
                    userEntity=GsonUtils.gsonStringToBean(v.data,UserEntity.class);
                    IxvaZoApplication.setUserEntity(userEntity);
                    loadData();
                }
            }
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * Saving starts the avatar upload and the profile update together. Each reply clears its own
     * flag, except a failed profile update, which keeps its flag so the screen stays open, and
     * whichever finishes while the other flag is already clear closes the screen. If no
     * new avatar was picked, only the profile update closes it.
     */
    public void save(){
        // Without a network nothing is sent and neither flag changes.
        if (!isNetworkAvailable()){
            ToastUtil.toast("网络未连接");
            return;
        }

        // uploadPic runs first and raises updateHeadImg only when valPath is set.
        uploadPic();
        updaInfo=true;
        HashMap<String , Object> obj = new HashMap<>();
        obj.put("nickName",valNick);
        // Gender and age are left out only when equal to -100; any other value, including -1, is
        // sent.
        if (valSex!=-100){
            obj.put("gender",valSex);
        }
        if (valAge!=-100){
            obj.put("age",valAge);
        }
        // Address fields go as they stand; after takeArea, city and cityCode may hold the county
        // when the province and city names match.
        obj.put("provinceCode",provinceCode);
        obj.put("provinceName",province);
        obj.put("cityCode",cityCode);
        obj.put("cityName",city);
        // bindToLifecycle ties the call to the activity; doOnSubscribe shows the loading dialog
        // and doOnUnsubscribe hides it once the call ends by success, error or lifecycle.
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .updateInfo(RetrofitProvider.convertRequestBody(obj))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        hideLoadingDialog();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> v) {
                        if (v.state==1){
                            ToastUtil.toast("保存成功");
                            // On success the cached user mirrors what was sent, then UPDATE_USER
                            // is posted on the RxBus default instance.
                            if (userEntity!=null){
                                userEntity.nickName=valNick;
                                userEntity.gender=valSex;
                                userEntity.age=valAge;
                                // Empty codes leave the cached province or city unchanged.
                                if (!TextUtils.isEmpty(provinceCode)){
                                    userEntity.provinceCode=Integer.valueOf(provinceCode);
                                    userEntity.provinceName=province;
                                }
                                if (!TextUtils.isEmpty(cityCode)){
                                    userEntity.cityCode=Integer.valueOf(cityCode);
                                    userEntity.cityName=city;
                                }else if (!TextUtils.isEmpty(countyCode)){
                                    userEntity.cityCode=Integer.valueOf(countyCode);
                                    userEntity.cityName=county;
                                }
                                IxvaZoApplication.updateUserEntity(userEntity);
                            }
                            RxBus.getDefault().post(new EventCenter(EventKeyCode.UPDATE_USER));
                            if (!updateHeadImg){
                                activity.finish();
                            }
                            updaInfo=false;
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.toast("保存失败");
                });
    }

    private boolean updateHeadImg=false;
    private boolean updaInfo=false;

    /**
     * Runs only when a new image was picked. ixvaZoService is set only once the service connection
     * has come up.
     */
    private void uploadPic(){
        // Example: with no pick valPath is null, updateHeadImg stays false, and the profile reply
        // alone finishes the activity.
        if (!TextUtils.isEmpty(valPath)){
            updateHeadImg=true;
            ixvaZoService.uploadPicture(picList, new OnUploadPhotoListener() {
                @Override
                public void sucess(String url) {
                    // An empty url leaves the cached headImg as it was but still clears the flag.
                    if (!TextUtils.isEmpty(url)){
                        if (userEntity!=null){
                            userEntity.headImg=url;
                            IxvaZoApplication.updateUserEntity(userEntity);
                        }
                    }
                    if (!updaInfo){
                        activity.finish();
                    }
                    updateHeadImg=false;
                }

                @Override
                public void failed(String msg) {
                    updateHeadImg=false;
                }
            });
        }
    }

    private ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service reference becomes usable only after this callback. Until then
            // ixvaZoService stays null.
            ixvaZoService=((IxvaZoService.IxvazoBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * startService before bindService keeps the service running after this screen unbinds;
     * BIND_AUTO_CREATE creates it when it is not yet running.
     */
    private void bindAddService(){
        Intent intent=new Intent(activity, IxvaZoService.class);
        activity.startService(intent);
        activity. bindService(intent, serviceConnection, activity.BIND_AUTO_CREATE);
    }

    private void unBindAddService(){
        // Releases only the binding made in the constructor; the started service is not stopped
        // here.
        activity.unbindService(serviceConnection);
    }

    public void onDestroy(){
        unBindAddService();
    }

    /**
     * Only request code 1 with RESULT_OK is handled; a cancelled pick keeps the previous image and
     * path.
     */
    public void onActivityResult(final  int requestCode, final int resultCode, final Intent data){
        if (resultCode== Activity.RESULT_OK&&requestCode==1){
            // Clearing first makes a new pick replace, not add to, the earlier one.
            picList.clear();
            ArrayList<String> list = PhotoPickerActivity.getSelectedImages(data);
            if (list != null && !list.isEmpty()) {
               // Each path overwrites valPath and the preview, so with paths A then B the preview
               // shows B while picList holds both.
               for (String path:list){
                   valPath=path;
                   url.set(valPath);
                   picList.add(new ImageEntity(path));
               }
            }
        }
    }

    private void updateNick(){
        // Seeds valNick from the shown nickname so the editor opens prefilled with the cursor at
        // its end.
        valNick=nick.get();
        CompileDialog dialog = new CompileDialog(activity, AndroidUtils.getScreenWH(activity).x);
        dialog.setDialogInterface(new CompileDialog.IDialogClick() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                String val=dialog.getCompileEdt().getText().toString();
                // Invalid text keeps the dialog open; isNick has already shown the reason in a
                // toast.
                if (isNick(val)){
                    valNick=val;
                    nick.set(valNick);
                    dialog.dismiss();
                }
            }
        });
        dialog.setDialogTitle("编辑昵称")
                .setEdtHint("2-20个字符，支持中英文、数字")
                .setCancle("取消")
                .setConfirm("确定")
                .setEdtText(TextUtils.isEmpty(valNick)?"":valNick)
                .setSelection(TextUtils.isEmpty(valNick)?0:valNick.length())
                .show();
    }

    /**
     * Checks run empty, then at most 20, then at least 2, with length as CommonUtils measures it;
     * the first failure shows its toast and returns false, so a one-character value fails only the
     * minimum check.
     */
    private boolean isNick(String val){
        boolean flag=false;
        if (TextUtils.isEmpty(val)){
            ToastUtil.toast("昵称不能为空");
        }else if (!CommonUtils.isLenMaxMatching(val,20)){
            ToastUtil.toast("昵称长度不能多于20位");
        }else if (!CommonUtils.isLenMinMatching(val,2)){
            ToastUtil.toast("昵称长度不能少于2位");
        }else {
            flag=true;
        }
        return flag;
    }

    private String month;
    private String day;
    private String year;
    private void takeAge(){
            Calendar c = Calendar.getInstance();
            int nowYear=c.get(Calendar.YEAR);
            int nowMonth=c.get(Calendar.MONTH);
            int nowDay=c.get(Calendar.DAY_OF_MONTH);

            DatePicker  picker= new DatePicker(activity );

            picker.setCancelVisible(true);
            picker.setTopPadding(2);
            picker.setTopLineVisible(false);
            picker.setTextColor(activity.getResources().getColor(R.color.C2_333333));
            picker.setOffset(3);//偏移量
            picker.setRangeStart(1900, 1, 1);//开始范围
            picker.setRangeEnd(2100, 12, 31);//结束范围
            picker.setSelectedItem(nowYear, nowMonth+1, nowDay);//设置当前时间

            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {

                }
            });
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());

                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    picker.setTitleText( picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());

                }

                @Override
                public void onDayWheeled(int index, String day) {
                    picker.setTitleText( picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                }
            });
            picker.show();
    }

    private void takeSex(){
        // Options are 男 at index 0 and 女 at index 1, stored as gender 1 and 0 so they agree with
        // loadData showing 0 as 女.
        SexPicker picker = new SexPicker(activity, new String[]{"男", "女"});

        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setCancelTextColor(Color.BLACK);
        picker.setCancelVisible(true);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setTopLineVisible(false);
        picker.setShadowVisible(false);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new SexPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                sex.set(item);
                // Picking makes the gender row visible even when it was hidden as unset.
                viewStyle.sexshow.set(true);
                if (index==0){
                    valSex=1;
                }else if (index==1){
                    valSex=0;
                }

            }
        });
        picker.show();
    }

    private void takeAge2(){
        // Offers 0 to 99 in order, so the picked index is the age itself: choosing 25 stores
        // valAge 25 and shows 25岁.
        List<String> aa=new ArrayList<>();
        for (int i=0;i<100;i++){
            aa.add(String.valueOf(i));
        }
        SexPicker picker = new SexPicker(activity, aa);

        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setCancelTextColor(Color.BLACK);
        picker.setCancelVisible(true);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setTopLineVisible(false);
        picker.setShadowVisible(false);
        picker.setTextSize(13);
        picker.setLabel("岁");
        picker.setOnOptionPickListener(new SexPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                valAge=index;
                age.set(item+"岁");
                viewStyle.ageshow.set(true);
            }
        });
        picker.show();
    }

    private void takeArea(){
        AddressPickTask task = new AddressPickTask(activity);
        task.setHideProvince(false);// 是否隐藏"省份"一项
        task.setHideCounty(false);//是否隐藏"区县"一项
        task.setCallback(new AddressPickTask.Callback(){
            @Override
            public void onAddressInitFailed() {
                ToastUtil.toast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(AddressPicker.Province sheng,AddressPicker.City shi, AddressPicker.County xian) {
                L.i(sheng.toString()+shi.toString()+xian.toString());
                viewStyle.addressshow.set(true);
                province=sheng.getAreaName();
                provinceCode=sheng.getAreaId();
                city=shi.getAreaName();
                cityCode=shi.getAreaId();
                county=xian.getAreaName();
                countyCode=xian.getAreaId();
                // When province and city names match, the county takes the city slot: province P,
                // city P, county C gives city C and display PC; otherwise the display is province,
                // city and county joined.
                if (sheng.getAreaName().equals(shi.getAreaName())){
                    city=county;
                    cityCode=countyCode;
                    address.set(province+county);
                }else {
                    address.set(province + city +county);
                }
            }
        });
        task.execute("山东", "济南", "历下");
    }

    /**
     * Row visibility flags for the layout, all false until loadData sets them or, for gender, age
     * and address, a pick sets them true.
     */
    public class ViewStyle{
        public final ObservableBoolean nickshow = new ObservableBoolean(false);
        public final ObservableBoolean sexshow = new ObservableBoolean(false);
        public final ObservableBoolean ageshow = new ObservableBoolean(false);
        public final ObservableBoolean addressshow = new ObservableBoolean(false);


    }

    /**
     * The dialog is created on first use and reused across later saves.
     */
    private void showLoadingDialog(){
        if (dialog==null){
            dialog=new LoadingDialog(activity);
        }
        dialog.show();
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    private void hideLoadingDialog(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}

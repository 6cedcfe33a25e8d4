// The HRA service's interface, as the library calls it.
package cn.huaruian.interfaces;

interface IHRAAidlInterface {
    List<String> getThirdAppPkgList();
    int getIntTest();
}

# Unpacks the AARs' classes for javac and the tests; aapt makes R and app.apk for Robolectric.
set -e
cd target
for scope in compile:classes test:test-classes; do
    for aar in dependency/${scope%:*}/*.aar; do
        unzip -qop $aar classes.jar > classes.jar
        unzip -qo classes.jar -d ${scope#*:}
    done
done
unzip -qo dependency/compile/appcompat-v7-*.aar 'res/*' -d appcompat
mkdir -p r
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res -S appcompat/res -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk

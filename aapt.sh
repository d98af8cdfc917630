# Run by Maven: unpacks the AARs and makes R.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
for aar in aar/*.aar; do unzip -qo "$aar" -d "${aar%.aar}"; done
sed -i -E 's/<id name=("[^"]*") *\/>/<item type="id" name=\1\/>/g; /android:lStar/d' aar/*/res/values*/*.xml
for jar in aar/*/classes.jar; do unzip -qo "$jar" -d classes; done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' aar/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ \
  --extra-packages androidx.core:androidx.fragment:androidx.activity:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate

#!/usr/bin/env bash
# Made once, for tests only: bash make-keys.sh in this folder (openssl and the JDK's keytool).
set -e
for who in merchant platform; do
  openssl req -x509 -newkey rsa:2048 -nodes -keyout ${who}_key.pem -out ${who}_cert.pem -days 36500 -subj "/O=stand-in/CN=${who}"
done
keytool -genkeypair -alias tls -keyalg RSA -keysize 2048 -dname CN=api.mch.weixin.qq.com -ext SAN=dns:api.mch.weixin.qq.com,dns:localhost -validity 36500 -keystore tls.p12 -storetype PKCS12 -storepass changeit
keytool -exportcert -alias tls -keystore tls.p12 -storepass changeit -file tls.cer
keytool -importcert -noprompt -alias tls -file tls.cer -keystore truststore.p12 -storetype PKCS12 -storepass changeit
rm tls.cer
openssl rand -hex 16 | tr -d '\n' > apiv3.key

/*
 * Signs request bodies with an embedded RSA key and derives the request seed from a request's
 * JSON.
 */
package com.star.union.network.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Random;

/**
 * Signs request bodies for the game server, which checks them with the matching public key.
 */
public class RSAUtil {

    /**
     * Base64 PKCS#8 RSA private key; buildSign decodes and parses it again on every call.
     */
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQChhpkYRfS+QuA/v8/c7HZh29z1Yu6RTrZZD5oB3+Tz7PVwfEyAehy7/N7nf26hBmfo6J2cCtfqEPQWu9yW+QwPeiCuTV28rD6eyyX8Drwzy72GOtFpSQXiyDBBJyMv+6uyHYrDLUPJEgA2+FsodSvqsDcP7NkeETfLTmBIVp1HfIVZieNEUNnicfsTX/Rc1/uyAxXxFKaL/CdbVSLu8UXh4KtxKPooIoyHtTf+NX7Fge9SDY8pK7+8fL+ppD+KLZGbGaigVV5k34Lj19JzYfuJwJ6BfZpRlfXkKvi48VHZ+JQ/n5fVsyOIiCgiw06lNtzDPRicWhM2iu++DrpkvTdHKaPLGZYQokZJRrbq+nodKHR6VOryoV5WtG3ClraMuCZ4erTmIS+OrG+FImoewkPibjtXWXkC1gIIQTGSUAzroPWvNhdzuwZ9hWTX61lXwBMqxZwwAftLckyoVbGDm0ByA23eOBDHGomUgHgETfAqwZohDrmXPHFn8Ej4Qub2Ryw04u8bnhUpKcksnlkJHJ/8dvytZUAC+oX4WfiEMFuDS4SCiq6CS4QYhXKnd5o4YPcVhuAALJJhf9ZCZRyUOXD9N8cSUX8omYmpFGXkPWBEc5RgK+6t9rD+pJDyv8Qg9N56/pStq5WFUMq/N78uTfZ3YVybBnNUepPFdWvzXgM03r2SQIYrhN+mPMRXeAVNAAgoRSmV4aOZhA7Uva/9VyDPqo1i4OYG6Cb+2i0GrgJQNVLgPlWufss1lQ3LNgm5QX2v6tdtKEWCqZPMFjINtwNaIygNntepBid1vetP54+Sv7ky2TFi5rC9fhBcSBX5V4bz6e+ReT+hdvwb1cO8osww7BHTF/A0Ah5cGu6RYOZYlZQMaEIobT1rVUyBSBD2A4Z0fh69fAF+ASKp8qX45rmx7J7gtizGpXEe5ex9K052crRuRVcJJH1Yi0b2XCKJ18XirxTLSJ9Ff7cQfIhVdPS51e+2TENAsZbAl8eCYAcMJJQ7V1W6gPoa1ucv1xxm+XmQVLQfAU9bIgRMaGavP57xEgRNmXWNtizBtguGKsklAqzphMbLd8fCqNz9A27rwDEjF+gJN1VpJ9jYUdNuTk7MCyKmYehpF+XUwOWd9wogs4MuLqjFie+LgjiHbA0Rz3SfYlXInw3rGz+DiRQCslyfxsP9mPQ1m1PbvqlzntWKcJCuKNmi0AQAv9HAn09V3mZP14MeUcWDMXEeGnsuTqyTX2qDbpAbxz06ON3V/FW9hmuw3A6zshvnnLOo1VesGMkpePvuL/5Uzo2e7N1I+EimbmJ20MfPl8VQpeIurYZSU9ftVoQdX36Rd/4OQSdMhS4GtU5IbBSErj6B8Sgn2sOF9sIN38Sy2G00XG4wAjeNUp+R8QPiOLdOOkSKEtTIaOEwM938feFs0Pq27t6DHiSmXASOgKGg1WACoznsjVSaFOikXCqGsdpZ3InZcgFOdPjJtSbUXifXhipfjnoG4/j95+EacvhwDK4HTGHYEA4mPjgFCClSGYGn4c/0B+ZTbMbLkRXMWzrdYyyTO91IauVkERSnoF7j61KC85A=";

    /**
     * The body that is sent: the request's JSON object with one more member, "sign", the base64
     * SHA256withRSA signature of the JSON as given. {"a":1} becomes {"a":1,"sign":"..."}.
     */
    public static String buildSign(String json) {
        try {
            // The key is rebuilt for each signature, so each call pays for the decoding and
            // parsing.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(PRIVATE_KEY, Base64.NO_WRAP)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            // The signature covers the UTF-8 bytes of the JSON exactly as passed, so the server
            // must check it over the body with the sign member removed, byte for byte.
            signature.update(json.getBytes(StandardCharsets.UTF_8));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            // Cuts at the last '}' and appends the member before it. Input without a '}' gives
            // substring(0, -1), which throws and is caught below.
            return json.substring(0, json.lastIndexOf('}')) + ",\"sign\":\"" + sign + "\"}";
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns the JSON as given, with no sign member.
            return json;
        }
    }

    /**
     * A non-negative int drawn from the request's fields as they are filled when this is called.
     */
    public static int randomSeed(Object request) {
        // java.util.Random with the same seed gives the same sequence, so equal JSON text gives an
        // equal seed. nextInt(Integer.MAX_VALUE) stays in 0 to 2147483646.
        return new Random(new Gson().toJson(request).hashCode()).nextInt(Integer.MAX_VALUE);
    }
}

package app.survey.network;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.chain.e0;

import v.x.t;

import w2.d0;
import w2.i0.a.a;

import app.survey.service.ApiService;
import app.survey.service.RetrofitProvider;

public class ApiClient {

    public ApiService service;
    public ResponseListener listener;

    public ApiClient(ResponseListener listener) {
        this.listener = listener;
        // Build the shared client once
        if (RetrofitProvider.retrofit == null) {
            d0.b retrofitBuilder = new d0.b();
            // Every ApiService path resolves against this base URL, which ends in a slash.
            retrofitBuilder.a("https://api.example/");
            r2.q0.a loggingInterceptor = new r2.q0.a();
            // BODY level writes full request and response bodies to the log.
            loggingInterceptor.b_3 = r2.q0.a.a_2.BODY;
            e0 defaultClient = new e0();
            // Copy the default client's settings into a new builder
            e0.a clientBuilder = new e0.a();
            clientBuilder.a = defaultClient.a_4;
            clientBuilder.b = defaultClient.b;
            t.p(clientBuilder.c_3, defaultClient.c_3);
            t.p(clientBuilder.d_3, defaultClient.d_3);
            clientBuilder.e = defaultClient.e;
            clientBuilder.f = defaultClient.k;
            clientBuilder.g = defaultClient.l;
            clientBuilder.h_2 = defaultClient.m;
            clientBuilder.i = defaultClient.n_2;
            clientBuilder.j = defaultClient.o;
            clientBuilder.k = defaultClient.p;
            clientBuilder.l = defaultClient.q_2;
            clientBuilder.m = defaultClient.r;
            clientBuilder.n = defaultClient.s;
            clientBuilder.o = defaultClient.t_2;
            clientBuilder.p = defaultClient.u;
            clientBuilder.q_2 = defaultClient.v;
            clientBuilder.r = defaultClient.w;
            clientBuilder.s = defaultClient.x;
            clientBuilder.t_2 = defaultClient.y;
            clientBuilder.u = defaultClient.z;
            clientBuilder.v = defaultClient.A;
            clientBuilder.w = defaultClient.B;
            clientBuilder.x = defaultClient.C;
            clientBuilder.y = defaultClient.D;
            clientBuilder.z = defaultClient.E;
            clientBuilder.A = defaultClient.F;
            clientBuilder.B = defaultClient.G;
            clientBuilder.C = defaultClient.H;
            clientBuilder.D = defaultClient.I;
            // Three separate 30-second limits are set below, so changing one leaves the others as
            // they are.
            clientBuilder.b(30L, TimeUnit.SECONDS);
            RetrofitProvider.RequestInterceptor requestInterceptor = new RetrofitProvider.RequestInterceptor(null);
            clientBuilder.d_3.add(requestInterceptor);
            clientBuilder.c(30L, TimeUnit.SECONDS);
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.A = r2.p0.c.d("timeout", 30L, unit);
            clientBuilder.f = true;
            clientBuilder.a(loggingInterceptor);
            // A new client is built from the copied settings, so the default client itself is not
            // modified.
            retrofitBuilder.c(new e0(clientBuilder));
            Gson gson = new Gson();
            a converterFactory = new a(gson);
            // The Gson converter turns responses into the model types that the callbacks read.
            retrofitBuilder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
            RetrofitProvider.retrofit = retrofitBuilder.b();
        }
        // Every ApiClient gets its own service from the one shared instance. The listener belongs
        // to each instance, so callbacks report to the object that built this client.
        service = RetrofitProvider.retrofit.b(ApiService.class);
    }

    public interface ResponseListener {
        void onError(String error, long code, String key);
        void onSuccess(String body, long code, String key);
        void onFailure(String error);
    }
}
